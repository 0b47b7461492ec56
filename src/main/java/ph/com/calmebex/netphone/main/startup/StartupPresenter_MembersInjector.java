/*
 * Sets the eight @Inject fields of StartupPresenter, each from its own Provider. The constructor,
 * reached directly or through the static create factory, stores the providers. injectMembers then
 * calls get() on each one and writes the result into the matching field. The fields are written
 * directly from this class in the same package, which is why StartupPresenter does not declare
 * them private. StartupPresenter requests injection at the start of attachView, before it
 * subscribes to anything that reads these fields.
 */
package ph.com.calmebex.netphone.main.startup;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.IMgmManager;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.tutorial.ITutorialCache;

public final class StartupPresenter_MembersInjector implements MembersInjector<StartupPresenter> {
  /**
   * Each provider is final and is kept for the injector's whole life, one for each injected field.
   */
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<ITutorialCache> tutorialCacheProvider;

  private final Provider<IPrivacyManager> privacyManagerProvider;

  private final Provider<IPromoManager> promoManagerProvider;

  private final Provider<IMgmApi> mgmApiProvider;

  private final Provider<IMgmManager> mgmManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  /**
   * create passes the same eight providers in this exact order, so reordering the parameters here
   * means reordering them there too.
   */
  public StartupPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<ITutorialCache> tutorialCacheProvider,
      Provider<IPrivacyManager> privacyManagerProvider,
      Provider<IPromoManager> promoManagerProvider,
      Provider<IMgmApi> mgmApiProvider,
      Provider<IMgmManager> mgmManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    // Each assert checks its provider only when the runtime has assertions enabled. With them off,
    // a null provider passes here and instead throws NullPointerException at its get() call in
    // injectMembers.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert tutorialCacheProvider != null;
    this.tutorialCacheProvider = tutorialCacheProvider;
    assert privacyManagerProvider != null;
    this.privacyManagerProvider = privacyManagerProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
    assert mgmApiProvider != null;
    this.mgmApiProvider = mgmApiProvider;
    assert mgmManagerProvider != null;
    this.mgmManagerProvider = mgmManagerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Forwards to the constructor and returns the result typed as the MembersInjector interface, so
   * callers don't need this class's constructor.
   */
  public static MembersInjector<StartupPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<ITutorialCache> tutorialCacheProvider,
      Provider<IPrivacyManager> privacyManagerProvider,
      Provider<IPromoManager> promoManagerProvider,
      Provider<IMgmApi> mgmApiProvider,
      Provider<IMgmManager> mgmManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new StartupPresenter_MembersInjector(
        consumerApiProvider,
        profileSourceProvider,
        tutorialCacheProvider,
        privacyManagerProvider,
        promoManagerProvider,
        mgmApiProvider,
        mgmManagerProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(StartupPresenter instance) {
    // A null target is rejected with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives what its provider returns at this moment, and calling injectMembers
    // again replaces all eight values. The writes are independent of one another, so their order
    // here has no effect.
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.tutorialCache = tutorialCacheProvider.get();
    instance.privacyManager = privacyManagerProvider.get();
    instance.promoManager = promoManagerProvider.get();
    instance.mgmApi = mgmApiProvider.get();
    instance.mgmManager = mgmManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
