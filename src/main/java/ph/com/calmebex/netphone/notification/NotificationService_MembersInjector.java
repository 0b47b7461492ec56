/*
 * Fills NotificationService's profileSource and analytics fields from two providers that are held
 * from construction onward. injectMembers defers to injectService, which rejects a null service
 * with NullPointerException and then asks each provider for a value. Whether the service shares
 * instances with other classes therefore depends on the providers' scope.
 */
package ph.com.calmebex.netphone.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
    private final Provider<IProfileSource> profileSourceProvider;

    private final Provider<IAnalyticsManager> analyticsProvider;

    public NotificationService_MembersInjector(
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsProvider) {
        // These asserts check for null providers only when assertions are enabled; otherwise a
        // null provider shows up later, when injectService calls get.
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<NotificationService> create(
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsProvider) {
        return new NotificationService_MembersInjector(profileSourceProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(NotificationService instance) {
        injectService(instance);
    }

    public void injectService(NotificationService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields are assigned before the service can use them, since
        // NotificationService.onCreate injects first and only then creates the channel.
        instance.profileSource = this.profileSourceProvider.get();
        instance.analytics = this.analyticsProvider.get();
    }
}
