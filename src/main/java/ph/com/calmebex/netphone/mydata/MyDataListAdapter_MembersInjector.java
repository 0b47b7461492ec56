/*
 * Fills MyDataListAdapter's packageManager field from a Provider when the application component
 * injects the adapter. create builds an injector around the provider. injectMembers rejects a null
 * target with NullPointerException and calls the provider again on each injection.
 */
package ph.com.calmebex.netphone.mydata;

import android.content.pm.PackageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDataListAdapter_MembersInjector implements MembersInjector<MyDataListAdapter> {
  private final Provider<PackageManager> packageManagerProvider;

  public MyDataListAdapter_MembersInjector(Provider<PackageManager> packageManagerProvider) {
    // The assert only runs when Java assertions are enabled.
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
  }

  public static MembersInjector<MyDataListAdapter> create(
      Provider<PackageManager> packageManagerProvider) {
    return new MyDataListAdapter_MembersInjector(packageManagerProvider);
  }

  @Override
  public void injectMembers(MyDataListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.packageManager = packageManagerProvider.get();
  }
}
