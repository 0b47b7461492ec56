/*
 * Dagger members injector for FaqsCache. injectMembers sets the package-visible context field from
 * the provider, fetching a Context on each call.
 */
package ph.com.calmebex.netphone.source.faqs;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqsCache_MembersInjector implements MembersInjector<FaqsCache> {
  private final Provider<Context> contextProvider;

  public FaqsCache_MembersInjector(Provider<Context> contextProvider) {  
    // This check runs only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<FaqsCache> create(Provider<Context> contextProvider) {  
    return new FaqsCache_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(FaqsCache instance) {  
    injectContext(instance);
  }

  public void injectContext(FaqsCache instance) {  
    // A null instance fails with an explicit NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
