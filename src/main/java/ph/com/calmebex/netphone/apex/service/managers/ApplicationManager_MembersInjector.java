/*
 * Dagger MembersInjector that sets ApplicationManager's two @Inject fields, packageManager and
 * profileSource, from their providers. create builds an injector from the two providers, and
 * injectMembers does the assignment.
 */
package ph.com.calmebex.netphone.apex.service.managers;

import android.content.pm.PackageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class ApplicationManager_MembersInjector implements MembersInjector<ApplicationManager> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  public ApplicationManager_MembersInjector(
      Provider<PackageManager> packageManagerProvider,
      Provider<IProfileSource> profileSourceProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
  }

  public static MembersInjector<ApplicationManager> create(
      Provider<PackageManager> packageManagerProvider,
      Provider<IProfileSource> profileSourceProvider) {
    return new ApplicationManager_MembersInjector(packageManagerProvider, profileSourceProvider);
  }

  @Override
  public void injectMembers(ApplicationManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection, so the instance received depends on the provider's scope.
    instance.packageManager = packageManagerProvider.get();
    instance.profileSource = profileSourceProvider.get();
  }
}
