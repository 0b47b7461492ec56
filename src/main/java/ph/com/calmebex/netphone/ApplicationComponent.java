/*
 * Declares the app-wide Dagger component: Dagger generates its implementation, and each inject
 * method fills the @Inject fields and methods of an object the code constructs itself, such as
 * activities, views, adapters, presenters, caches and API clients. No modules or dependencies are
 * listed, so every binding comes from a class with an @Inject constructor. A caller must hold a
 * component instance and call inject on an object before that object reads its injected fields,
 * which stay null until then.
 */
package ph.com.calmebex.netphone;

import dagger.Component;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.about.AboutPresenter;
import ph.com.calmebex.netphone.ads.AdPresenter;
import ph.com.calmebex.netphone.analytics.AnalyticsManager;
import ph.com.calmebex.netphone.apex.api.VpnApiManager;
import ph.com.calmebex.netphone.apex.service.managers.ApplicationManager;
import ph.com.calmebex.netphone.apex.service.managers.TrafficManager;
import ph.com.calmebex.netphone.articledetail.ArticleDetailsPresenter;
import ph.com.calmebex.netphone.articledetail.ArticleDetailsView;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.connectapi.ConnectApi;
import ph.com.calmebex.netphone.connectapi.cache.TokenCache;
import ph.com.calmebex.netphone.consentapi.ConsentApi;
import ph.com.calmebex.netphone.consumerapi.ConsumerApi;
import ph.com.calmebex.netphone.consumerapi.article.ArticlesCache;
import ph.com.calmebex.netphone.consumerapi.auth.AuthApi;
import ph.com.calmebex.netphone.consumerapi.auth.cache.AccessTokenCache;
import ph.com.calmebex.netphone.consumerapi.banner.BannerCache;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.ApexTestAppsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.CompanyCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.DomainsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.EnterpriseAppsCache;
import ph.com.calmebex.netphone.consumerapi.profile.ProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.cache.ProfileCache;
import ph.com.calmebex.netphone.consumerapi.promo.RaffleEntryCache;
import ph.com.calmebex.netphone.consumerapi.retrofit.RefreshTokenInterceptor;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.MissionCache;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.MissionHistoryCache;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.PointsCache;
import ph.com.calmebex.netphone.consumerapi.shop.PurchaseHistoryCache;
import ph.com.calmebex.netphone.consumerapi.shop.RewardCache;
import ph.com.calmebex.netphone.consumerapi.subscription.PackageCache;
import ph.com.calmebex.netphone.faqs.FaqsPresenter;
import ph.com.calmebex.netphone.firebaseanalytics.FirebaseAnalyticsManager;
import ph.com.calmebex.netphone.interest.InterestPresenter;
import ph.com.calmebex.netphone.login.LoginPresenter;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.main.MainPresenter;
import ph.com.calmebex.netphone.main.applink.AppLinkPresenter;
import ph.com.calmebex.netphone.main.banner.BannerPresenter;
import ph.com.calmebex.netphone.main.banner.BannerView;
import ph.com.calmebex.netphone.main.banner.adapter.BannerPagerAdapter;
import ph.com.calmebex.netphone.main.drawer.DrawerPresenter;
import ph.com.calmebex.netphone.main.drawer.DrawerView;
import ph.com.calmebex.netphone.main.freeaccess.FreeAccessPresenter;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCache;
import ph.com.calmebex.netphone.main.freeaccess.custom.PartnersRecyclerViewAdapter;
import ph.com.calmebex.netphone.main.home.HomePresenter;
import ph.com.calmebex.netphone.main.home.freenetToPaymaya.PaymayaBannerPresenter;
import ph.com.calmebex.netphone.main.home.surveybanner.SurveyBannerPresenter;
import ph.com.calmebex.netphone.main.home.surveybanner.SurveyBannerView;
import ph.com.calmebex.netphone.main.launchapp.LaunchAppPresenter;
import ph.com.calmebex.netphone.main.launchapp.LaunchAppView;
import ph.com.calmebex.netphone.main.launchmission.LaunchMissionPresenter;
import ph.com.calmebex.netphone.main.launchmission.LaunchMissionView;
import ph.com.calmebex.netphone.main.logout.LogoutManager;
import ph.com.calmebex.netphone.main.logout.LogoutPresenter;
import ph.com.calmebex.netphone.main.missions.MissionsPresenter;
import ph.com.calmebex.netphone.main.missions.adapter.MissionsAdapter;
import ph.com.calmebex.netphone.main.policyupdate.PolicyUpdatePresenter;
import ph.com.calmebex.netphone.main.profilebanner.ProfileBannerPresenter;
import ph.com.calmebex.netphone.main.profilebanner.ProfileBannerView;
import ph.com.calmebex.netphone.main.promoregister.PromoRegisterPresenter;
import ph.com.calmebex.netphone.main.shop.ShopPresenter;
import ph.com.calmebex.netphone.main.shop.custom.ShopAdapter;
import ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemDialog;
import ph.com.calmebex.netphone.main.startup.StartupPresenter;
import ph.com.calmebex.netphone.main.startup.StartupRecyclerViewAdapter;
import ph.com.calmebex.netphone.main.subscription.SubscriptionPresenter;
import ph.com.calmebex.netphone.mgmapi.MgmManager;
import ph.com.calmebex.netphone.mgmapi.cache.ReferralCodeCache;
import ph.com.calmebex.netphone.myactivity.MyActivityPresenter;
import ph.com.calmebex.netphone.myactivity.missions.MissionsHistoryPresenter;
import ph.com.calmebex.netphone.myactivity.missions.adapter.MissionsHistoryAdapter;
import ph.com.calmebex.netphone.myactivity.purchases.PurchasesHistoryPresenter;
import ph.com.calmebex.netphone.myactivity.purchases.adapter.PurchasesHistoryAdapter;
import ph.com.calmebex.netphone.myactivity.raffle.RaffleEntriesPresenter;
import ph.com.calmebex.netphone.mydata.MyDataListAdapter;
import ph.com.calmebex.netphone.mydata.MyDataPresenter;
import ph.com.calmebex.netphone.myprofile.MyProfilePresenter;
import ph.com.calmebex.netphone.myprofile.MyProfileView;
import ph.com.calmebex.netphone.myprofile.updatephoto.UpdatePhotoPresenter;
import ph.com.calmebex.netphone.newsandpromos.NewsAndPromosPresenter;
import ph.com.calmebex.netphone.newsandpromos.adapter.NewsAndPromosAdapter;
import ph.com.calmebex.netphone.notification.NotificationService;
import ph.com.calmebex.netphone.privacy.PrivacyManager;
import ph.com.calmebex.netphone.privacy.PrivacyPresenter;
import ph.com.calmebex.netphone.promo.PromoCache;
import ph.com.calmebex.netphone.promo.PromoManager;
import ph.com.calmebex.netphone.referral.ReferralPresenter;
import ph.com.calmebex.netphone.referral.inputcode.InputCodePresenter;
import ph.com.calmebex.netphone.referral.referfriend.ReferFriendPresenter;
import ph.com.calmebex.netphone.rewards.PackageInstalledReceiver;
import ph.com.calmebex.netphone.rewards.RewardsManager;
import ph.com.calmebex.netphone.rewards.RewardsReceiptCache;
import ph.com.calmebex.netphone.source.faqs.FaqsCache;
import ph.com.calmebex.netphone.source.installedapps.InstalledAppsSource;
import ph.com.calmebex.netphone.splash.SplashActivity;
import ph.com.calmebex.netphone.splash.SplashPresenter;
import ph.com.calmebex.netphone.subscriptiondetails.SubscriptionDetailsPresenter;
import ph.com.calmebex.netphone.tutorial.TutorialCache;
import ph.com.calmebex.netphone.tutorial.TutorialPresenter;
import ph.com.calmebex.netphone.voyagerads.VoyagerAdsPresenter;

@Singleton
@Component
public interface ApplicationComponent {
    void inject(BaseActivity baseActivity);

    void inject(ConnectApi connectApi);

    void inject(ConsumerApi consumerApi);

    void inject(BaseApi baseApi);

    void inject(AboutPresenter aboutPresenter);

    void inject(ArticleDetailsPresenter articleDetailsPresenter);

    void inject(ConsentApi consentApi);

    void inject(FaqsPresenter faqsPresenter);

    void inject(FaqsCache faqsCache);

    void inject(NotificationService notificationService);

    void inject(RewardsManager rewardsManager);

    void inject(RewardsReceiptCache rewardsReceiptCache);

    void inject(StartupRecyclerViewAdapter adapter);

    void inject(StartupPresenter startupPresenter);

    void inject(PrivacyPresenter privacyPresenter);

    void inject(PrivacyManager privacyManager);

    /**
     * Activities are created by Android rather than by Dagger, so they can receive dependencies
     * only through an explicit members-injection call like this, made before the fields are read.
     */
    void inject(SplashActivity splashActivity);

    void inject(SplashPresenter splashPresenter);

    void inject(LoginPresenter loginPresenter);

    /**
     * Dagger generates a MembersInjector for each type named here, so this overload compiles to a
     * call that sets that type's fields from the component's providers.
     */
    void inject(MainPresenter mainPresenter);

    void inject(RefreshTokenInterceptor refreshTokenInterceptor);

    void inject(PromoCache promoCache);

    void inject(PromoManager promoManager);

    void inject(TutorialCache tutorialCache);

    void inject(TutorialPresenter tutorialPresenter);

    void inject(LaunchAppView launchAppView);

    void inject(MissionCache missionCache);

    void inject(MissionsPresenter missionsPresenter);

    void inject(SurveyBannerView surveyBannerView);

    void inject(ProfileBannerView profileBannerView);

    void inject(ProfileBannerPresenter profileBannerPresenter);

    void inject(ProfileCache profileCache);

    void inject(LaunchMissionView launchMissionView);

    void inject(NewsAndPromosPresenter newsAndPromosPresenter);

    void inject(MyProfileView myProfileView);

    void inject(ShopPresenter shopPresenter);

    void inject(DrawerView drawerView);

    void inject(DrawerPresenter drawerPresenter);

    void inject(MyActivityPresenter myActivityPresenter);

    void inject(RaffleEntryCache raffleEntryCache);

    void inject(PurchaseHistoryCache purchaseHistoryCache);

    void inject(MissionHistoryCache missionHistoryCache);

    void inject(PointsCache pointsCache);

    void inject(MissionsHistoryAdapter missionsHistoryAdapter);

    void inject(PackageCache packageCache);

    void inject(ArticlesCache articlesCache);

    void inject(RaffleEntriesPresenter raffleEntriesPresenter);

    void inject(PromoRegisterPresenter promoRegisterPresenter);

    void inject(MissionsHistoryPresenter missionsHistoryPresenter);

    void inject(AppLinkPresenter appLinkPresenter);

    void inject(ArticleDetailsView articleDetailsView);

    void inject(VoyagerAdsPresenter voyagerAdsPresenter);

    void inject(AuthApi authApi);

    void inject(AccessTokenCache accessTokenCache);

    void inject(MainActivity mainActivity);

    void inject(LaunchMissionPresenter launchMissionPresenter);

    void inject(LaunchAppPresenter launchAppPresenter);

    void inject(RewardCache rewardCache);

    void inject(PolicyUpdatePresenter policyUpdatePresenter);

    void inject(TokenCache tokenCache);

    void inject(AdPresenter adPresenter);

    void inject(MyDataPresenter myDataPresenter);

    void inject(MissionsAdapter missionsAdapter);

    /**
     * Each parameter type may appear in only one inject overload, because Java methods cannot
     * differ by parameter name alone and a second method taking the same type would not compile.
     */
    void inject(ProfileSource profileSource);

    void inject(MgmManager mgmManager);

    void inject(ReferralCodeCache referralCodeCache);

    void inject(DomainsCache domainsCache);

    void inject(UpdatePhotoPresenter updatePhotoPresenter);

    void inject(SubscriptionPresenter subscriptionPresenter);

    void inject(MyProfilePresenter myProfilePresenter);

    void inject(BannerPagerAdapter bannerPagerAdapter);

    void inject(SurveyBannerPresenter surveyBannerPresenter);

    void inject(MyDataListAdapter myDataListAdapter);

    void inject(EnterpriseAppsCache enterpriseAppsCache);

    void inject(PartnersRecyclerViewAdapter partnersRecyclerViewAdapter);

    void inject(FirebaseAnalyticsManager firebaseAnalyticsManager);

    void inject(InterestPresenter interestPresenter);

    void inject(SubscriptionDetailsPresenter subscriptionDetailsPresenter);

    void inject(InstalledAppsSource installedAppsSource);

    void inject(PurchasesHistoryPresenter purchasesHistoryPresenter);

    void inject(AnalyticsManager analyticsManager);

    void inject(ShopAdapter shopAdapter);

    void inject(ApexTestAppsCache apexTestAppsCache);

    void inject(NewsAndPromosAdapter newsAndPromosAdapter);

    /**
     * Broadcast receivers are created by the system for each broadcast, so inject must run on each
     * new instance before its fields are read.
     */
    void inject(PackageInstalledReceiver packageInstalledReceiver);

    void inject(PurchasesHistoryAdapter purchasesHistoryAdapter);

    void inject(BannerPresenter bannerPresenter);

    void inject(ApplicationManager applicationManager);

    /**
     * The parameter name has no effect on Dagger; only the parameter type decides which members
     * are injected.
     */
    void inject(VpnApiManager vpnManager);

    void inject(TrafficManager trafficManager);

    void inject(ShopRedeemDialog shopRedeemDialog);

    void inject(BannerCache bannerCache);

    void inject(CompanyCache companyCache);

    void inject(HomePresenter homePresenter);

    void inject(PaymayaBannerPresenter paymayaBannerPresenter);

    void inject(FreeAccessPresenter freeAccessPresenter);

    void inject(ReferralPresenter referralPresenter);

    void inject(BannerView bannerView);

    void inject(LogoutPresenter logoutPresenter);

    void inject(LogoutManager logoutManager);

    void inject(InputCodePresenter inputCodePresenter);

    void inject(ReferFriendPresenter referFriendPresenter);

    void inject(RecentlyUsedCache recentlyUsedCache);

}
