/*
 * Dagger MembersInjector that sets the package-visible companyDao field of CompanyCache from a
 * provider. The provider is called on each injectMembers call, so whether instances share a DAO
 * depends on the provider's scope.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.cache;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.freeaccess.CompanyDao;

public final class CompanyCache_MembersInjector implements MembersInjector<CompanyCache> {
  private final Provider<CompanyDao> companyDaoProvider;

  public CompanyCache_MembersInjector(Provider<CompanyDao> companyDaoProvider) {
    assert companyDaoProvider != null;
    this.companyDaoProvider = companyDaoProvider;
  }

  @Override
  public void injectMembers(CompanyCache instance) {
    // A null instance is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.companyDao = companyDaoProvider.get();
  }

  public static MembersInjector<CompanyCache> create(Provider<CompanyDao> companyDaoProvider) {
    return new CompanyCache_MembersInjector(companyDaoProvider);
  }
}
