/*
 * Dagger members injector that fills the five @Inject fields of MissionsHistoryPresenter from
 * providers. The constructor checks each provider with assert and stores it, and create is a
 * static factory over that constructor. injectMembers calls each provider's get() once per
 * injection, so whether the presenter gets a shared or a new instance depends on that provider's
 * binding.
 */
package ph.com.calmebex.netphone.myactivity.missions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.IMgmManager;

public final class MissionsHistoryPresenter_MembersInjector implements MembersInjector<MissionsHistoryPresenter> {
    /**
     * One provider for each injected presenter field; none is reassigned after construction.
     */
    private final Provider<IConsumerApi> consumerApiProvider;
    private final Provider<IProfileSource> profileSourceProvider;
    private final Provider<IMgmApi> mgmApiProvider;
    private final Provider<IMgmManager> mgmManagerProvider;
    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    /**
     * The asserts run only when assertions are enabled. Without them a null provider is stored and
     * fails only when injectMembers calls get() on it.
     */
    public MissionsHistoryPresenter_MembersInjector(Provider<IConsumerApi> consumerApiProvider, Provider<IProfileSource> profileSourceProvider, Provider<IMgmApi> mgmApiProvider, Provider<IMgmManager> mgmManagerProvider, Provider<IAnalyticsManager> analyticsManagerProvider) {
        assert consumerApiProvider != null;
        this. consumerApiProvider = consumerApiProvider;

        assert profileSourceProvider != null;
        this. profileSourceProvider = profileSourceProvider;

        assert mgmApiProvider != null;
        this. mgmApiProvider = mgmApiProvider;

        assert mgmManagerProvider != null;
        this. mgmManagerProvider = mgmManagerProvider;

        assert analyticsManagerProvider != null;
        this. analyticsManagerProvider = analyticsManagerProvider;
    }

    public static MembersInjector<MissionsHistoryPresenter> create(Provider<IConsumerApi> consumerApiProvider, Provider<IProfileSource> profileSourceProvider, Provider<IMgmApi> mgmApiProvider, Provider<IMgmManager> mgmManagerProvider, Provider<IAnalyticsManager> analyticsManagerProvider) {

        return new MissionsHistoryPresenter_MembersInjector(consumerApiProvider, profileSourceProvider, mgmApiProvider, mgmManagerProvider, analyticsManagerProvider);
    }

    /**
     * A null instance throws NullPointerException. Otherwise each field is assigned from a fresh
     * get() call, so injecting twice replaces every field.
     */
    @Override
    public void injectMembers(MissionsHistoryPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance. consumerApi = consumerApiProvider.get();
            instance. profileSource = profileSourceProvider.get();
            instance. mgmApi = mgmApiProvider.get();
            instance. mgmManager = mgmManagerProvider.get();
            instance. analyticsManager = analyticsManagerProvider.get();
        }
    }
}
