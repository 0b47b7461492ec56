/*
 * Fills LoginPresenter's three injected fields, the connect API, consumer API and analytics
 * manager, from their providers. Each injection calls get on every provider, so whether instances
 * are shared depends on how those providers are scoped.
 */
package ph.com.calmebex.netphone.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
    private final Provider<IConnectApi> loginApiProvider;
    private final Provider<IConsumerApi> consumerApiProvider;
    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    public LoginPresenter_MembersInjector(
            Provider<IConnectApi> pLoginApiProvider,
            Provider<IConsumerApi> pConsumerApiProvider,
            Provider<IAnalyticsManager> pAnalyticsManagerProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider fails
        // later, at injection.
        assert pLoginApiProvider != null;
        this.loginApiProvider = pLoginApiProvider;
        assert pConsumerApiProvider != null;
        this.consumerApiProvider = pConsumerApiProvider;
        assert pAnalyticsManagerProvider != null;
        this.analyticsManagerProvider = pAnalyticsManagerProvider;
    }

    public static MembersInjector<LoginPresenter> create(Provider<IConnectApi> pLoginApiProvider,
                                                        Provider<IConsumerApi> pConsumerApiProvider,
                                                        Provider<IAnalyticsManager> pAnalyticsManagerProvider) {
        return new LoginPresenter_MembersInjector(
                pLoginApiProvider, pConsumerApiProvider, pAnalyticsManagerProvider);
    }

    public void injectLoginPresenter (LoginPresenter instance){
        // A null presenter is rejected before any provider is called.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.loginApi = loginApiProvider.get();
        instance.consumerApi = consumerApiProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        injectLoginPresenter(instance);
    }
}
