/*
 * The presenter for the logout dialog. attachView stores the view, creates a fresh
 * CompositeDisposable, injects dependencies and subscribes to logout confirmations. On each
 * confirmation it clears the cached session state, asks the main container to remove shortcuts,
 * lets the view dismiss itself and navigate, and then hands over to ILogoutManager.logout.
 * detachView disposes the subscription.
 */
package ph.com.calmebex.netphone.main.logout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCache;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

public class LogoutPresenter implements ILogoutPresenter {

	private ILogoutView view;
	/**
	 * This is replaced on every attach, because a disposed CompositeDisposable would at once
	 * dispose any subscription added to it later.
	 */
	private CompositeDisposable disposables;

	@Inject
	IConsumerApi consumerApi;
	@Inject
	IConnectApi connectApi;
	@Inject
	IMgmApi mgmApi;
	@Inject
	IPrivacyManager privacyManager;
	@Inject
	IPromoManager promoManager;
	@Inject
	IRewardsManager rewardsManager;
	@Inject
	IAnalyticsManager analyticsManager;
	@Inject
	IProfileSource profileSource;
	@Inject
	ILogoutManager logoutManager;

	private void subscribeLogout() {
		disposables.add(view.observeLogoutConfirmation()
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean logout) throws Exception {
						consumerApi.flushCaches();
						connectApi.clearToken();
						mgmApi.clearReferralCodeCache();

						promoManager.resetReminderLastShown();
						rewardsManager.clearAll();
						analyticsManager.clearHomeAppListLastLogged();

						profileSource.flush();
						new RecentlyUsedCache().clear();
						// The main container removes the app shortcuts before the dialog dismisses
						// itself and closes that container.
						view.getMainContainer().removeShortcuts();
						view.logout();

						// This runs the manager's own clearSession, including the auth API flush,
						// and then starts SplashActivity with a cleared task.
						logoutManager.logout();
					}
				}));
	}

	@Override
	public void attachView(ILogoutView view) {
		this.view = view;
		disposables = new CompositeDisposable();

		// Injection must happen before subscribing, so every field is set by the time a
		// confirmation arrives.
		FreenetApplication.getApplicationComponent().inject(this);

		subscribeLogout();
	}

	@Override
	public void detachView(ILogoutView view) {
		// This needs an earlier attachView, because disposables is created only there.
		disposables.dispose();
	}
}
