/*
 * Binds IAdManager to an AdManager built from the Context; singleton scope lets injected
 * presenters share its selection state.
 */
package ph.com.calmebex.netphone.ads.dagger;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.ads.AdManager;
import ph.com.calmebex.netphone.ads.IAdManager;

@Module
public class AdModule {

  @Provides
  @Singleton
  public IAdManager provideAdManager(Context context) {
    return new AdManager(context);
  }
}
