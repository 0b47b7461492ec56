/*
 * Ends the user's session and restarts the app at SplashActivity in a fresh task. Both entry
 * points first run clearSession, which injects the dependencies, flushes API, profile, referral,
 * promo, rewards, analytics and recently-used caches, clears the token, and removes dynamic
 * launcher shortcuts. logoutToLogin differs only by marking the splash intent as coming from a
 * session timeout.
 */
package ph.com.calmebex.netphone.main.logout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Build;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCache;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.splash.SplashActivity;

public class LogoutManager implements ILogoutManager {

	/**
	 * These fields stay null until clearSession injects them, so context cannot be used before
	 * clearSession has run.
	 */
	@Inject
	Context context;
	@Inject
	IConnectApi connectApi;
	@Inject
	IConsumerApi consumerApi;
	@Inject
	IPromoManager promoManager;
	@Inject
	IMgmApi mgmApi;
	@Inject
	IRewardsManager rewardsManager;
	@Inject
	IAnalyticsManager analyticsManager;
	@Inject
	IAuthApi authApi;
	@Inject
	IProfileSource profileSource;

	private void clearSession() {
		// Injection runs here rather than in a constructor, which is why both public methods call
		// clearSession before they touch context.
		FreenetApplication.getApplicationComponent().inject(this);
		consumerApi.flushCaches();
		connectApi.clearToken();
		mgmApi.clearReferralCodeCache();
		promoManager.resetReminderLastShown();
		rewardsManager.clearAll();
		analyticsManager.clearHomeAppListLastLogged();
		authApi.flush();
		profileSource.flush();
		new RecentlyUsedCache().clear();

		removeShortcuts();
	}

	@TargetApi(Build.VERSION_CODES.N_MR1)
	private void removeShortcuts() {
		// Dynamic shortcuts exist only from API 25, so older devices skip this step.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
			return;
		}

		ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
		if (shortcutManager != null) {
			try {
				// An IllegalStateException here is swallowed so that logout still reaches the
				// restart step.
				shortcutManager.removeAllDynamicShortcuts();
			} catch (IllegalStateException ise) {
				// can be ignored
			}
		}
	}

	@Override
	public void logout() {
		clearSession();

		Intent intent = new Intent(context, SplashActivity.class);
		// NEW_TASK lets a context that is not an Activity start the splash screen, and CLEAR_TASK
		// drops the existing task, so Back cannot return to screens from the old session.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	public void logoutToLogin() {
		clearSession();

		Intent intent = new Intent(context, SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// This is the only difference from logout: the extra, set to true, tells the login flow
		// that the session timed out.
		intent.putExtra(LoginActivity.extraFromSessionTimeout, true);
		context.startActivity(intent);
	}

}
