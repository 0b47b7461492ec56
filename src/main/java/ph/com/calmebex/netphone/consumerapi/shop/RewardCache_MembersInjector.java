/*
 * Injects a RewardDao from the given provider into the dao field of a RewardCache, and create
 * builds the injector around that provider.
 */
package ph.com.calmebex.netphone.consumerapi.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardCache_MembersInjector implements MembersInjector<RewardCache>{
	private final Provider<RewardDao> daoProvider;

	public RewardCache_MembersInjector(Provider<RewardDao> daoProvider){
		// This null check runs only when Java assertions are enabled.
		assert (daoProvider != null);
		this.daoProvider = daoProvider;
	}

	public static MembersInjector<RewardCache> create(Provider<RewardDao> daoProvider){
		return new RewardCache_MembersInjector(daoProvider);
	}

	@Override
	public void injectMembers(RewardCache instance){
		if(instance == null){
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Writes the package-private field directly, so dao in RewardCache must stay visible
		// within this package.
		instance.dao = daoProvider.get();
	}
}
