/*
 * Dagger module that supplies the promo manager; the @Singleton scope keeps one PromoManager per
 * component.
 */
package ph.com.calmebex.netphone.promo.dagger;

import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.promo.PromoManager;

@dagger.Module
public class PromoManagerModule {

    @Provides
    @Singleton
    public IPromoManager providePromoManager() {
        return new PromoManager();
    }
}
