/*
 * Sets the dao field of a PurchaseHistoryCache from the given provider each time injectMembers
 * runs, and create builds the injector around that provider.
 */
package ph.com.calmebex.netphone.consumerapi.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseHistoryCache_MembersInjector implements MembersInjector<PurchaseHistoryCache>{
	private final Provider<PurchaseHistoryDao> daoProvider;

	public PurchaseHistoryCache_MembersInjector(Provider<PurchaseHistoryDao> daoProvider){
		// This null check runs only when Java assertions are enabled.
		assert (daoProvider != null);
		this.daoProvider = daoProvider;
	}

	public static MembersInjector<PurchaseHistoryCache> create(Provider<PurchaseHistoryDao> daoProvider){
		return new PurchaseHistoryCache_MembersInjector(daoProvider);
	}

	@Override
	public void injectMembers(PurchaseHistoryCache instance){
		if(instance == null){
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Writes the package-private dao field directly, so that field must stay visible within
		// this package.
		instance.dao = daoProvider.get();
	}
}
