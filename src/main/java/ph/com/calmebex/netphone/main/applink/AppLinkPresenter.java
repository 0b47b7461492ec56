/*
 * Drives an IAppLinkView web page. attachView injects dependencies, sets the user agent, supported
 * URI prefixes and domain whitelist, subscribes to the view's events, loads the container's URL
 * and requests an interstitial ad. detachView checks for a browse reward on that URL and drops the
 * subscriptions. The handlers send view events either back to view actions or to the container,
 * which opens other apps and pages and closes the screen, and promo and mission analytics depend
 * on the initial URL and mission flag.
 */
package ph.com.calmebex.netphone.main.applink;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.ads.IAdManager;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.NetworkUtility;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.main.applink.interfaces.IAppLinkContainer;
import ph.com.calmebex.netphone.main.applink.interfaces.IAppLinkPresenter;
import ph.com.calmebex.netphone.main.applink.interfaces.IAppLinkView;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

import timber.log.Timber;

public class AppLinkPresenter implements IAppLinkPresenter {

	@Inject Context context;
	@Inject IAnalyticsManager analyticsManager;
	@Inject IConsumerApi consumerApi;
	@Inject IProfileSource profileSource;
	@Inject IRewardsManager rewardsManager;
	@Inject IAdManager adManager;
	@Inject IPromoManager promoManager;
	private IAppLinkView view;
	private IAppLinkContainer container;

	/**
	 * Collects every subscription made in bindViewCallbacks so that detachView can drop them
	 * together.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * URI prefixes that are passed to the view through setSupportedIntent.
	 */
	private String[] supportedIntents = {
		"market:",
		"vnd:youtube",
		"tel:",
		"mailto:",
		"freenet2paymaya:"
	};

	private void handleRewardUrl(String url) {

		// Claims the reward only when the rewards manager reports a browse reward for this URL.
		if (rewardsManager.hasBrowseReward(url)) {
			rewardsManager.claimBrowseReward(url);
		}
	}

	/**
	 * Runs on attach and again at the start of every page load. With a proxy, ssoid from the
	 * cached profile becomes the user agent, and if there is no profile or ssoid the agent is left
	 * as it was.
	 */
	private void applyUserAgent() {

		Profile profile = profileSource.getCachedProfile();
		String ssoid = profile != null ? profile.getSsoId() : null;

		// Without the proxy, clear the user agent.
		if (!NetworkUtility.shouldUseProxy(context)) {
			view.setUserAgent("");
			return;
		}

		if (ssoid != null) {
			view.setUserAgent(ssoid);
		}
	}

	private void handlePromo(String url) {
		if (promoManager.hasPromo(url)) {
			promoManager.enterBrowseRaffle(url);
		}
	}

	/**
	 * The URL comes from the container, which in AppLinkActivity is the launching intent's
	 * "free_access_url" extra.
	 */
	private void loadInitialUrl() {

		String formattedApplink = container.getUrl();
		view.loadUrl(formattedApplink);

		// mission_loadsite is sent only for launches from a mission, pairing with mission_back_site
		// in the exit handler.
		if (container.isFromMission()) {
			trackAppLinkOpened();
		}

		handlePromo(formattedApplink);
	}

	private void bindViewCallbacks() {
		disposables.add(view.getOnErrorRetryClickedObservable().subscribe(new Consumer<String>() {
			@Override
			public void accept(String s) throws Exception {
				// Retry resets the page and clears the loading and error states before reloading.
				view.resetPage();
				view.hideLoading();
				view.hideError();
				view.reload();
			}
		}));
		disposables.add(view.getOnLoadUrlErrorObservable().subscribe(new Consumer<AppLinkPageError>() {
			@Override
			public void accept(AppLinkPageError pageError) throws Exception {
				Timber.d("status encountered: " + pageError);
				view.showError();
			}
		}));
		disposables.add(view.getOnLoadingStartedObservable().subscribe(new Consumer<String>() {
			@Override
			public void accept(String url) throws Exception {
				Timber.d("loaded: " + url);
				view.showLoading();
				// Content stays hidden while loading, and applyUserAgent runs again so the current
				// proxy state applies to the new page.
				view.hideContent();
				applyUserAgent();
			}
		}));

		// A null URL skips the callback check and goes to routeLink.
		disposables.add(view.getOnLinkFollowedObservable().subscribe(new Consumer<String>() {
			@Override
			public void accept(String url) throws Exception {
				// Close the page once the callback URL is reached.
				if (url != null && url.startsWith(BuildConfigUtil.getCallbackUrl())) {
					view.getContainer().finish();
				} else {
					view.routeLink(url);
				}
			}
		}));

		disposables.add(view.getLoadExternalIntentObservable().subscribe(new Consumer<String>() {
			@Override
			public void accept(String uri) throws Exception {
				try {
					// Both hand-offs close the page when the view cannot navigate back, and a
					// failure to open, such as no handling app, shows the error view instead.
					container.openLink(uri);
					// Close the page if the view cannot navigate back.
					if (!view.canNavigateBack()) {
						container.initViews();
					}
				} catch (Exception e) {
					view.showError();
				}
			}
		}));
		disposables.add(view.getOnLoadingExternalPageObservable().subscribe(new Consumer<String>() {
			@Override
			public void accept(String s) throws Exception {
				Timber.d("external load " + s);
				view.loadExternalPage(s);
			}
		}));
		disposables.add(view.getLoadExternalPageObservable().subscribe(new Consumer<String>() {
			@Override
			public void accept(String url) throws Exception {

				try {
					container.openExternalPage(url);
					// Close the page if the view cannot navigate back.
					if (!view.canNavigateBack()) {
						container.initViews();
					}
				} catch (Exception e) {
					view.showError();
				}
			}
		}));
		disposables.add(view.getOnExitEventTriggeredObservable().subscribe(new Consumer<String>() {
			@Override
			public void accept(String s) throws Exception {

				// Tracks mission_back_site only for launches from a mission, as loadInitialUrl
				// does for mission_loadsite.
				if (container.isFromMission()) {
					trackAppLinkClosed();
				}
			}
		}));
	}

	private void showInterstitialAd() {
		adManager.requestAd(6);
	}

	private void trackAppLinkOpened() {
		analyticsManager.trackMissionLoadSite();
	}

	private void trackAppLinkClosed() {
		analyticsManager.trackMissionBackSite();
	}

	/**
	 * Apex domains come first, then applink domains, with the domains cache read once per list and
	 * duplicates kept.
	 */
	public void setupAllowedDomains() {
		view.setSupportedIntent(new ArrayList<>(Arrays.asList(supportedIntents)));

		ArrayList<String> domains = new ArrayList<>();

		domains.addAll(Arrays.asList(consumerApi.getDomainsCache().loadDomains().getApexDomains()));

		domains.addAll(Arrays.asList(consumerApi.getDomainsCache().loadDomains().getApplinkDomains()));
		view.setWhiteList(domains);
	}

	public void onAttachView(Object o) {
		attachView((IAppLinkView)o);
	}

	@Override
	public void attachView(IAppLinkView view) {
		// Dependencies must be injected before applyUserAgent, which reads profileSource and
		// context. Callbacks are subscribed before loadInitialUrl so the handlers are in place
		// when the first page starts loading.
		this.view = view;
		container = view.getContainer();
		FreenetApplication.getApplicationComponent().inject(this);
		applyUserAgent();
		setupAllowedDomains();
		bindViewCallbacks();
		loadInitialUrl();
		showInterstitialAd();
	}

	public void onDetachView(Object o) {
		detachView((IAppLinkView)o);
	}

	@Override
	public void detachView(IAppLinkView view) {
		// The reward check uses the initial URL, not the last page shown. clear disposes the
		// subscriptions but leaves the composite usable for a later attachView.
		handleRewardUrl(container.getUrl());
		disposables.clear();
	}
}
