/*
 * Wires the app's dependency graph and fills the injectable fields of presenters, views, adapters,
 * caches, API clients and managers on request. A Builder collects module objects, then the private
 * constructor runs initialize and then initialize2. Those two methods turn each module method into
 * a Provider, almost always wrapped in DoubleCheck so it is built once and cached, and bind
 * per-type MembersInjectors to those providers. Each inject overload passes its argument to the
 * matching injector, which pulls values from the shared providers. The application context module
 * must be supplied through the Builder before build, and every provider field must be assigned
 * before any injector that takes it.
 */
package ph.com.calmebex.netphone;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.about.AboutPresenter;
import ph.com.calmebex.netphone.about.AboutPresenter_MembersInjector;
import ph.com.calmebex.netphone.ads.AdPresenter;
import ph.com.calmebex.netphone.ads.AdPresenter_MembersInjector;
import ph.com.calmebex.netphone.ads.IAdManager;
import ph.com.calmebex.netphone.ads.dagger.AdModule;
import ph.com.calmebex.netphone.ads.dagger.AdModule_ProvideAdManagerFactory;
import ph.com.calmebex.netphone.analytics.AnalyticsManager;
import ph.com.calmebex.netphone.analytics.AnalyticsManager_MembersInjector;
import ph.com.calmebex.netphone.analytics.dagger.AnalyticsModule;
import ph.com.calmebex.netphone.analytics.dagger.AnalyticsModule_ProvideAnalyticsManagerFactory;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.apex.api.VpnApiManager;
import ph.com.calmebex.netphone.apex.api.VpnApiManager_MembersInjector;
import ph.com.calmebex.netphone.apex.service.managers.ApplicationManager;
import ph.com.calmebex.netphone.apex.service.managers.ApplicationManager_MembersInjector;
import ph.com.calmebex.netphone.apex.service.managers.TrafficManager;
import ph.com.calmebex.netphone.apex.service.managers.TrafficManager_MembersInjector;
import ph.com.calmebex.netphone.articledetail.ArticleDetailsPresenter;
import ph.com.calmebex.netphone.articledetail.ArticleDetailsPresenter_MembersInjector;
import ph.com.calmebex.netphone.articledetail.ArticleDetailsView;
import ph.com.calmebex.netphone.articledetail.ArticleDetailsView_MembersInjector;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.commons.base.BaseActivity_MembersInjector;
import ph.com.calmebex.netphone.commons.dagger.AppContextModule;
import ph.com.calmebex.netphone.commons.dagger.AppContextModule_ProvideApplicationContextFactory;
import ph.com.calmebex.netphone.commons.dagger.PackageManagerModule;
import ph.com.calmebex.netphone.commons.dagger.PackageManagerModule_ProvidePackageManagerFactory;
import ph.com.calmebex.netphone.commons.dagger.SharedPreferenceModule;
import ph.com.calmebex.netphone.commons.dagger.SharedPreferenceModule_ProvideSharedPreferencesFactory;
import ph.com.calmebex.netphone.commons.image.dagger.ImageLoaderModule;
import ph.com.calmebex.netphone.commons.image.dagger.ImageLoaderModule_ProvideImageLoaderFactory;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.connectapi.ConnectApi;
import ph.com.calmebex.netphone.connectapi.ConnectApi_MembersInjector;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.cache.ITokenCache;
import ph.com.calmebex.netphone.connectapi.cache.TokenCache;
import ph.com.calmebex.netphone.connectapi.cache.TokenCache_MembersInjector;
import ph.com.calmebex.netphone.connectapi.dagger.ConnectApiModule;
import ph.com.calmebex.netphone.connectapi.dagger.ConnectApiModule_ProvideLoginApiModuleFactory;
import ph.com.calmebex.netphone.connectapi.dagger.ConnectApiModule_ProvideTokenCacheFactory;
import ph.com.calmebex.netphone.consentapi.ConsentApi;
import ph.com.calmebex.netphone.consentapi.ConsentApiModule;
import ph.com.calmebex.netphone.consentapi.ConsentApiModule_ProvideConsentApiModuleFactory;
import ph.com.calmebex.netphone.consentapi.IConsentApi;
import ph.com.calmebex.netphone.consumerapi.ConsumerApi;
import ph.com.calmebex.netphone.consumerapi.ConsumerApi_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.article.ArticleDao;
import ph.com.calmebex.netphone.consumerapi.article.ArticlesCache;
import ph.com.calmebex.netphone.consumerapi.article.ArticlesCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.auth.AuthApi;
import ph.com.calmebex.netphone.consumerapi.auth.AuthApi_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.auth.cache.AccessTokenCache;
import ph.com.calmebex.netphone.consumerapi.auth.cache.AccessTokenCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.auth.cache.IAccessTokenCache;
import ph.com.calmebex.netphone.consumerapi.auth.dagger.AuthSourceModule;
import ph.com.calmebex.netphone.consumerapi.auth.dagger.AuthSourceModule_ProvideAccessTokenCacheFactory;
import ph.com.calmebex.netphone.consumerapi.auth.dagger.AuthSourceModule_ProvideAuthApiFactory;
import ph.com.calmebex.netphone.consumerapi.banner.BannerCache;
import ph.com.calmebex.netphone.consumerapi.banner.BannerCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.banner.BannerDao;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerApiModule;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerApiModule_ProvideConsumerApiModuleFactory;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerDaoModule;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerDaoModule_ProvideArticleDaoFactory;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerDaoModule_ProvideBannerDaoFactory;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerDaoModule_ProvideCompanyDaoFactory;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerDaoModule_ProvideMissionDaoFactory;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerDaoModule_ProvideMissionHistoryDaoFactory;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerDaoModule_ProvidePackageDaoFactory;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerDaoModule_ProvideRewardDaoFactory;
import ph.com.calmebex.netphone.consumerapi.dagger.ConsumerDaoModule_ProvideTransactionHistoryDaoFactory;
import ph.com.calmebex.netphone.consumerapi.freeaccess.CompanyDao;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.ApexTestAppsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.ApexTestAppsCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.CompanyCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.CompanyCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.DomainsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.DomainsCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.EnterpriseAppsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.EnterpriseAppsCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.ProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.ProfileSource_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.profile.cache.IProfileCache;
import ph.com.calmebex.netphone.consumerapi.profile.cache.ProfileCache;
import ph.com.calmebex.netphone.consumerapi.profile.cache.ProfileCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.profile.dagger.ProfileSourceModule;
import ph.com.calmebex.netphone.consumerapi.profile.dagger.ProfileSourceModule_ProvideProfileSourceFactory;
import ph.com.calmebex.netphone.consumerapi.profile.dagger.ProfileSourceModule_ProvidesProfileCacheFactory;
import ph.com.calmebex.netphone.consumerapi.promo.RaffleEntryCache;
import ph.com.calmebex.netphone.consumerapi.promo.RaffleEntryCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.retrofit.RefreshTokenInterceptor;
import ph.com.calmebex.netphone.consumerapi.retrofit.RefreshTokenInterceptor_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.rewards.MissionDao;
import ph.com.calmebex.netphone.consumerapi.rewards.MissionHistoryDao;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.MissionCache;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.MissionCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.MissionHistoryCache;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.MissionHistoryCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.PointsCache;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.PointsCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.shop.PurchaseHistoryCache;
import ph.com.calmebex.netphone.consumerapi.shop.PurchaseHistoryCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.shop.PurchaseHistoryDao;
import ph.com.calmebex.netphone.consumerapi.shop.RewardCache;
import ph.com.calmebex.netphone.consumerapi.shop.RewardCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.shop.RewardDao;
import ph.com.calmebex.netphone.consumerapi.subscription.PackageCache;
import ph.com.calmebex.netphone.consumerapi.subscription.PackageCache_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.subscription.PackageDao;
import ph.com.calmebex.netphone.faqs.FaqsPresenter;
import ph.com.calmebex.netphone.faqs.FaqsPresenter_MembersInjector;
import ph.com.calmebex.netphone.firebaseanalytics.FirebaseAnalyticsManager;
import ph.com.calmebex.netphone.firebaseanalytics.dagger.FirebaseAnalyticsModule;
import ph.com.calmebex.netphone.firebaseanalytics.dagger.FirebaseAnalyticsModule_ProvideFirebaseAnalyticsManagerFactory;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.interest.InterestPresenter;
import ph.com.calmebex.netphone.interest.InterestPresenter_MembersInjector;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.login.LoginActivity_MembersInjector;
import ph.com.calmebex.netphone.login.LoginPresenter;
import ph.com.calmebex.netphone.login.LoginPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.main.MainActivity_MembersInjector;
import ph.com.calmebex.netphone.main.MainPresenter;
import ph.com.calmebex.netphone.main.MainPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.applink.AppLinkPresenter;
import ph.com.calmebex.netphone.main.applink.AppLinkPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.banner.BannerPresenter;
import ph.com.calmebex.netphone.main.banner.BannerPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.banner.BannerView;
import ph.com.calmebex.netphone.main.banner.BannerView_MembersInjector;
import ph.com.calmebex.netphone.main.banner.adapter.BannerPagerAdapter;
import ph.com.calmebex.netphone.main.banner.adapter.BannerPagerAdapter_MembersInjector;
import ph.com.calmebex.netphone.main.drawer.DrawerPresenter;
import ph.com.calmebex.netphone.main.drawer.DrawerPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.drawer.DrawerView;
import ph.com.calmebex.netphone.main.drawer.DrawerView_MembersInjector;
import ph.com.calmebex.netphone.main.freeaccess.FreeAccessPresenter;
import ph.com.calmebex.netphone.main.freeaccess.FreeAccessPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCache;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCacheModule;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCacheModule_ProvideRecentlyUsedCacheFactory;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCache_MembersInjector;
import ph.com.calmebex.netphone.main.freeaccess.custom.PartnersRecyclerViewAdapter;
import ph.com.calmebex.netphone.main.freeaccess.custom.PartnersRecyclerViewAdapter_MembersInjector;
import ph.com.calmebex.netphone.main.home.HomePresenter;
import ph.com.calmebex.netphone.main.home.HomePresenter_MembersInjector;
import ph.com.calmebex.netphone.main.home.custom.HomeMissionCard;
import ph.com.calmebex.netphone.main.home.custom.HomeMissionCard_MembersInjector;
import ph.com.calmebex.netphone.main.home.freenetToPaymaya.PaymayaBannerPresenter;
import ph.com.calmebex.netphone.main.home.freenetToPaymaya.PaymayaBannerPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.home.surveybanner.SurveyBannerPresenter;
import ph.com.calmebex.netphone.main.home.surveybanner.SurveyBannerPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.home.surveybanner.SurveyBannerView;
import ph.com.calmebex.netphone.main.home.surveybanner.SurveyBannerView_MembersInjector;
import ph.com.calmebex.netphone.main.launchapp.LaunchAppPresenter;
import ph.com.calmebex.netphone.main.launchapp.LaunchAppPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.launchapp.LaunchAppView;
import ph.com.calmebex.netphone.main.launchapp.LaunchAppView_MembersInjector;
import ph.com.calmebex.netphone.main.launchmission.LaunchMissionPresenter;
import ph.com.calmebex.netphone.main.launchmission.LaunchMissionPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.launchmission.LaunchMissionView;
import ph.com.calmebex.netphone.main.launchmission.LaunchMissionView_MembersInjector;
import ph.com.calmebex.netphone.main.logout.ILogoutManager;
import ph.com.calmebex.netphone.main.logout.LogoutManager;
import ph.com.calmebex.netphone.main.logout.LogoutManager_MembersInjector;
import ph.com.calmebex.netphone.main.logout.LogoutPresenter;
import ph.com.calmebex.netphone.main.logout.LogoutPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.logout.dagger.LogoutManagerModule;
import ph.com.calmebex.netphone.main.logout.dagger.LogoutManagerModule_ProvideLogoutManagerFactory;
import ph.com.calmebex.netphone.main.missions.MissionsPresenter;
import ph.com.calmebex.netphone.main.missions.MissionsPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.missions.adapter.MissionsAdapter;
import ph.com.calmebex.netphone.main.missions.adapter.MissionsAdapter_MembersInjector;
import ph.com.calmebex.netphone.main.policyupdate.PolicyUpdatePresenter;
import ph.com.calmebex.netphone.main.policyupdate.PolicyUpdatePresenter_MembersInjector;
import ph.com.calmebex.netphone.main.profilebanner.ProfileBannerPresenter;
import ph.com.calmebex.netphone.main.profilebanner.ProfileBannerPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.profilebanner.ProfileBannerView;
import ph.com.calmebex.netphone.main.profilebanner.ProfileBannerView_MembersInjector;
import ph.com.calmebex.netphone.main.promoregister.PromoRegisterPresenter;
import ph.com.calmebex.netphone.main.promoregister.PromoRegisterPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.shop.ShopPresenter;
import ph.com.calmebex.netphone.main.shop.ShopPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.shop.custom.ShopAdapter;
import ph.com.calmebex.netphone.main.shop.custom.ShopAdapter_MembersInjector;
import ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemDialog;
import ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemDialog_MembersInjector;
import ph.com.calmebex.netphone.main.startup.StartupPresenter;
import ph.com.calmebex.netphone.main.startup.StartupPresenter_MembersInjector;
import ph.com.calmebex.netphone.main.startup.StartupRecyclerViewAdapter;
import ph.com.calmebex.netphone.main.startup.StartupRecyclerViewAdapter_MembersInjector;
import ph.com.calmebex.netphone.main.subscription.SubscriptionPresenter;
import ph.com.calmebex.netphone.main.subscription.SubscriptionPresenter_MembersInjector;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.IMgmManager;
import ph.com.calmebex.netphone.mgmapi.MgmManager;
import ph.com.calmebex.netphone.mgmapi.MgmManager_MembersInjector;
import ph.com.calmebex.netphone.mgmapi.cache.ReferralCodeCache;
import ph.com.calmebex.netphone.mgmapi.cache.ReferralCodeCache_MembersInjector;
import ph.com.calmebex.netphone.mgmapi.dagger.MgmApiModule;
import ph.com.calmebex.netphone.mgmapi.dagger.MgmApiModule_ProvideMgmApiModuleFactory;
import ph.com.calmebex.netphone.mgmapi.dagger.MgmManagerModule;
import ph.com.calmebex.netphone.mgmapi.dagger.MgmManagerModule_ProvideMgmManagerFactory;
import ph.com.calmebex.netphone.myactivity.MyActivityPresenter;
import ph.com.calmebex.netphone.myactivity.MyActivityPresenter_MembersInjector;
import ph.com.calmebex.netphone.myactivity.missions.MissionsHistoryPresenter;
import ph.com.calmebex.netphone.myactivity.missions.MissionsHistoryPresenter_MembersInjector;
import ph.com.calmebex.netphone.myactivity.missions.adapter.MissionsHistoryAdapter;
import ph.com.calmebex.netphone.myactivity.missions.adapter.MissionsHistoryAdapter_MembersInjector;
import ph.com.calmebex.netphone.myactivity.purchases.PurchasesHistoryPresenter;
import ph.com.calmebex.netphone.myactivity.purchases.PurchasesHistoryPresenter_MembersInjector;
import ph.com.calmebex.netphone.myactivity.purchases.adapter.PurchasesHistoryAdapter;
import ph.com.calmebex.netphone.myactivity.purchases.adapter.PurchasesHistoryAdapter_MembersInjector;
import ph.com.calmebex.netphone.myactivity.raffle.RaffleEntriesPresenter;
import ph.com.calmebex.netphone.myactivity.raffle.RaffleEntriesPresenter_MembersInjector;
import ph.com.calmebex.netphone.mydata.MyDataListAdapter;
import ph.com.calmebex.netphone.mydata.MyDataListAdapter_MembersInjector;
import ph.com.calmebex.netphone.mydata.MyDataPresenter;
import ph.com.calmebex.netphone.mydata.MyDataPresenter_MembersInjector;
import ph.com.calmebex.netphone.myprofile.MyProfilePresenter;
import ph.com.calmebex.netphone.myprofile.MyProfilePresenter_MembersInjector;
import ph.com.calmebex.netphone.myprofile.MyProfileView;
import ph.com.calmebex.netphone.myprofile.MyProfileView_MembersInjector;
import ph.com.calmebex.netphone.myprofile.updatephoto.UpdatePhotoPresenter;
import ph.com.calmebex.netphone.myprofile.updatephoto.UpdatePhotoPresenter_MembersInjector;
import ph.com.calmebex.netphone.newsandpromos.NewsAndPromosPresenter;
import ph.com.calmebex.netphone.newsandpromos.NewsAndPromosPresenter_MembersInjector;
import ph.com.calmebex.netphone.newsandpromos.adapter.NewsAndPromosAdapter;
import ph.com.calmebex.netphone.newsandpromos.adapter.NewsAndPromosAdapter_MembersInjector;
import ph.com.calmebex.netphone.notification.NotificationService;
import ph.com.calmebex.netphone.notification.NotificationService_MembersInjector;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;
import ph.com.calmebex.netphone.privacy.PrivacyManager;
import ph.com.calmebex.netphone.privacy.PrivacyManager_MembersInjector;
import ph.com.calmebex.netphone.privacy.PrivacyPresenter;
import ph.com.calmebex.netphone.privacy.PrivacyPresenter_MembersInjector;
import ph.com.calmebex.netphone.privacy.dagger.PrivacyManagerModule;
import ph.com.calmebex.netphone.privacy.dagger.PrivacyManagerModule_ProvidePrivacyManagerFactory;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.promo.PromoCache;
import ph.com.calmebex.netphone.promo.PromoCache_MembersInjector;
import ph.com.calmebex.netphone.promo.PromoManager;
import ph.com.calmebex.netphone.promo.PromoManager_MembersInjector;
import ph.com.calmebex.netphone.promo.dagger.PromoManagerModule;
import ph.com.calmebex.netphone.promo.dagger.PromoManagerModule_ProvidePromoManagerFactory;
import ph.com.calmebex.netphone.referral.ReferralPresenter;
import ph.com.calmebex.netphone.referral.ReferralPresenter_MembersInjector;
import ph.com.calmebex.netphone.referral.inputcode.InputCodePresenter;
import ph.com.calmebex.netphone.referral.inputcode.InputCodePresenter_MembersInjector;
import ph.com.calmebex.netphone.referral.referfriend.ReferFriendPresenter;
import ph.com.calmebex.netphone.referral.referfriend.ReferFriendPresenter_MembersInjector;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.rewards.PackageInstalledReceiver;
import ph.com.calmebex.netphone.rewards.PackageInstalledReceiver_MembersInjector;
import ph.com.calmebex.netphone.rewards.RewardsManager;
import ph.com.calmebex.netphone.rewards.RewardsManager_MembersInjector;
import ph.com.calmebex.netphone.rewards.RewardsReceiptCache;
import ph.com.calmebex.netphone.rewards.RewardsReceiptCache_MembersInjector;
import ph.com.calmebex.netphone.rewards.dagger.RewardsManagerModule;
import ph.com.calmebex.netphone.rewards.dagger.RewardsManagerModule_ProvideRewardsManagerFactory;
import ph.com.calmebex.netphone.source.dagger.InstalledAppsSourceModule;
import ph.com.calmebex.netphone.source.dagger.InstalledAppsSourceModule_ProvideInstalledAppsSourceFactory;
import ph.com.calmebex.netphone.source.faqs.FaqsCache;
import ph.com.calmebex.netphone.source.faqs.FaqsCache_MembersInjector;
import ph.com.calmebex.netphone.source.faqs.IFaqsSource;
import ph.com.calmebex.netphone.source.faqs.dagger.FaqsSourceModule;
import ph.com.calmebex.netphone.source.faqs.dagger.FaqsSourceModule_ProvideFaqsSourceFactory;
import ph.com.calmebex.netphone.source.freenettopaymaya.IF2PPromoS3Source;
import ph.com.calmebex.netphone.source.freenettopaymaya.dagger.F2PPromoS3SourceModule;
import ph.com.calmebex.netphone.source.freenettopaymaya.dagger.F2PPromoS3SourceModule_ProvideF2PPromoS3SourceFactory;
import ph.com.calmebex.netphone.source.installedapps.IInstalledAppsSource;
import ph.com.calmebex.netphone.source.installedapps.InstalledAppsSource;
import ph.com.calmebex.netphone.source.survey.ISurveySource;
import ph.com.calmebex.netphone.source.survey.dagger.SurveySourceModule;
import ph.com.calmebex.netphone.source.survey.dagger.SurveySourceModule_ProvideSurveySourceFactory;
import ph.com.calmebex.netphone.splash.SplashActivity;
import ph.com.calmebex.netphone.splash.SplashActivity_MembersInjector;
import ph.com.calmebex.netphone.splash.SplashPresenter;
import ph.com.calmebex.netphone.splash.SplashPresenter_MembersInjector;
import ph.com.calmebex.netphone.subscriptiondetails.SubscriptionDetailsPresenter;
import ph.com.calmebex.netphone.subscriptiondetails.SubscriptionDetailsPresenter_MembersInjector;
import ph.com.calmebex.netphone.tutorial.ITutorialCache;
import ph.com.calmebex.netphone.tutorial.TutorialCache;
import ph.com.calmebex.netphone.tutorial.TutorialCache_MembersInjector;
import ph.com.calmebex.netphone.tutorial.TutorialPresenter;
import ph.com.calmebex.netphone.tutorial.TutorialPresenter_MembersInjector;
import ph.com.calmebex.netphone.tutorial.dagger.TutorialCacheModule;
import ph.com.calmebex.netphone.tutorial.dagger.TutorialCacheModule_ProvideTutorialCacheFactory;
import ph.com.calmebex.netphone.updater.IUpdaterSource;
import ph.com.calmebex.netphone.updater.dagger.UpdaterSourceModule;
import ph.com.calmebex.netphone.updater.dagger.UpdaterSourceModule_ProvideUpdaterSourceFactory;
import ph.com.calmebex.netphone.voyagerads.VoyagerAdsPresenter;
import ph.com.calmebex.netphone.voyagerads.VoyagerAdsPresenter_MembersInjector;

/**
 * Holds two kinds of fields. Provider fields produce one kind of dependency and most of them cache
 * it for the lifetime of this component. MembersInjector fields each know which providers feed one
 * concrete target type. Because injectors share provider objects, every target asking for the same
 * interface gets the same cached instance from this component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Cached IConnectApi. It is one of the most widely shared providers: VPN, login, interest,
     * profile, splash, logout, photo update, ConsumerApi, ProfileSource and AuthApi injectors all
     * take this same instance.
     */
    private Provider<IConnectApi> provideLoginApiModuleProvider;

    /**
     * Cached IProfileSource, handed to more injectors than any other provider except analytics.
     * Replacing its binding changes the profile seen by activities, presenters, managers and the
     * notification service at once.
     */
    private Provider<IProfileSource> provideProfileSourceProvider;

    private MembersInjector<VpnApiManager> vpnApiManagerMembersInjector;

    /**
     * Cached application Context. Most context-dependent providers below take this provider as an
     * argument, so it is assigned early in initialize.
     */
    private Provider<Context> provideApplicationContextProvider;

    /**
     * The only provider in this component not wrapped in DoubleCheck, so each get() goes back to
     * the factory instead of returning a cached PackageManager.
     */
    private Provider<PackageManager> providePackageManagerProvider;

    private MembersInjector<ApplicationManager> applicationManagerMembersInjector;

    /**
     * Cached IConsumerApi, the dependency most presenters take. All of them receive the same
     * instance for as long as this component lives.
     */
    private Provider<IConsumerApi> provideConsumerApiModuleProvider;

    private MembersInjector<TrafficManager> trafficManagerMembersInjector;

    private Provider<IAnalyticsManager> provideAnalyticsManagerProvider;

    private Provider<IFirebaseAnalyticsManager> provideFirebaseAnalyticsManagerProvider;

    private MembersInjector<RewardsManager> rewardsManagerMembersInjector;

    /**
     * Cached SharedPreferences shared by the managers and by every SharedPreferences-backed cache
     * injected below. Writes made through one of them are visible to the others.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private MembersInjector<PromoManager> promoManagerMembersInjector;

    private Provider<IMgmApi> provideMgmApiModuleProvider;

    private MembersInjector<MgmManager> mgmManagerMembersInjector;

    private Provider<IConsentApi> provideConsentApiModuleProvider;

    private MembersInjector<PrivacyManager> privacyManagerMembersInjector;

    /**
     * Cached IInstalledAppsSource. Only the AnalyticsManager injector consumes it.
     */
    private Provider<IInstalledAppsSource> provideInstalledAppsSourceProvider;

    private MembersInjector<AnalyticsManager> analyticsManagerMembersInjector;

    private Provider<IPromoManager> providePromoManagerProvider;

    private Provider<IRewardsManager> provideRewardsManagerProvider;

    private Provider<IAuthApi> provideAuthApiProvider;

    private MembersInjector<LogoutManager> logoutManagerMembersInjector;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private MembersInjector<BaseActivity> baseActivityMembersInjector;

    private Provider<IPrivacyManager> providePrivacyManagerProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private Provider<IF2PPromoS3Source> provideF2PPromoS3SourceProvider;

    private MembersInjector<HomePresenter> homePresenterMembersInjector;

    private MembersInjector<BannerPresenter> bannerPresenterMembersInjector;

    private MembersInjector<ProfileBannerPresenter> profileBannerPresenterMembersInjector;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

    private MembersInjector<DrawerPresenter> drawerPresenterMembersInjector;

    private MembersInjector<ArticleDetailsPresenter> articleDetailsPresenterMembersInjector;

    /**
     * Provider of a cached RecentlyUsedCache. It sits alongside recentlyUsedCacheMembersInjector,
     * which separately fills RecentlyUsedCache objects passed to inject with SharedPreferences.
     */
    private Provider<RecentlyUsedCache> provideRecentlyUsedCacheProvider;

    private MembersInjector<LaunchAppPresenter> launchAppPresenterMembersInjector;

    /**
     * Cached ITutorialCache read by the launch-mission, missions, tutorial and startup presenters,
     * so tutorial state recorded by one screen is seen by the others.
     */
    private Provider<ITutorialCache> provideTutorialCacheProvider;

    private MembersInjector<LaunchMissionPresenter> launchMissionPresenterMembersInjector;

    private MembersInjector<MyDataPresenter> myDataPresenterMembersInjector;

    private MembersInjector<InterestPresenter> interestPresenterMembersInjector;

    private MembersInjector<AboutPresenter> aboutPresenterMembersInjector;

    private MembersInjector<MyProfilePresenter> myProfilePresenterMembersInjector;

    private MembersInjector<SplashPresenter> splashPresenterMembersInjector;

    /**
     * Cached ILogoutManager. It reaches only LogoutPresenter and RefreshTokenInterceptor.
     */
    private Provider<ILogoutManager> provideLogoutManagerProvider;

    private MembersInjector<LogoutPresenter> logoutPresenterMembersInjector;

    private MembersInjector<SubscriptionPresenter> subscriptionPresenterMembersInjector;

    private MembersInjector<SubscriptionDetailsPresenter> subscriptionDetailsPresenterMembersInjector;

    private MembersInjector<MyActivityPresenter> myActivityPresenterMembersInjector;

    private Provider<IMgmManager> provideMgmManagerProvider;

    private MembersInjector<MissionsHistoryPresenter> missionsHistoryPresenterMembersInjector;

    private MembersInjector<PurchasesHistoryPresenter> purchasesHistoryPresenterMembersInjector;

    private MembersInjector<RaffleEntriesPresenter> raffleEntriesPresenterMembersInjector;

    private MembersInjector<ShopPresenter> shopPresenterMembersInjector;

    private MembersInjector<MissionsPresenter> missionsPresenterMembersInjector;

    private MembersInjector<TutorialPresenter> tutorialPresenterMembersInjector;

    /**
     * Cached IAdManager built with the application context. The main, news-and-promos, app-link,
     * free-access and ad presenters share it.
     */
    private Provider<IAdManager> provideAdManagerProvider;

    private Provider<IUpdaterSource> provideUpdaterSourceProvider;

    private MembersInjector<MainPresenter> mainPresenterMembersInjector;

    private MembersInjector<NewsAndPromosPresenter> newsAndPromosPresenterMembersInjector;

    private MembersInjector<AppLinkPresenter> appLinkPresenterMembersInjector;

    private MembersInjector<FreeAccessPresenter> freeAccessPresenterMembersInjector;

    private MembersInjector<AdPresenter> adPresenterMembersInjector;

    private MembersInjector<PromoRegisterPresenter> promoRegisterPresenterMembersInjector;

    private MembersInjector<PrivacyPresenter> privacyPresenterMembersInjector;

    private MembersInjector<PolicyUpdatePresenter> policyUpdatePresenterMembersInjector;

    private MembersInjector<StartupPresenter> startupPresenterMembersInjector;

    private MembersInjector<ReferralPresenter> referralPresenterMembersInjector;

    private MembersInjector<ReferFriendPresenter> referFriendPresenterMembersInjector;

    private MembersInjector<InputCodePresenter> inputCodePresenterMembersInjector;

    private MembersInjector<UpdatePhotoPresenter> updatePhotoPresenterMembersInjector;

    private MembersInjector<VoyagerAdsPresenter> voyagerAdsPresenterMembersInjector;

    private Provider<IFaqsSource> provideFaqsSourceProvider;

    private MembersInjector<FaqsPresenter> faqsPresenterMembersInjector;

    private MembersInjector<PaymayaBannerPresenter> paymayaBannerPresenterMembersInjector;

    private Provider<ISurveySource> provideSurveySourceProvider;

    private MembersInjector<SurveyBannerPresenter> surveyBannerPresenterMembersInjector;

    private MembersInjector<DomainsCache> domainsCacheMembersInjector;

    private MembersInjector<TokenCache> tokenCacheMembersInjector;

    private MembersInjector<EnterpriseAppsCache> enterpriseAppsCacheMembersInjector;

    private MembersInjector<RecentlyUsedCache> recentlyUsedCacheMembersInjector;

    private MembersInjector<AccessTokenCache> accessTokenCacheMembersInjector;

    private MembersInjector<RewardsReceiptCache> rewardsReceiptCacheMembersInjector;

    private MembersInjector<TutorialCache> tutorialCacheMembersInjector;

    private MembersInjector<PromoCache> promoCacheMembersInjector;

    private MembersInjector<ApexTestAppsCache> apexTestAppsCacheMembersInjector;

    /**
     * Each DAO provider is cached on its own, but all of them come from the single
     * consumerDaoModule and the same application context.
     */
    private Provider<ArticleDao> provideArticleDaoProvider;

    private MembersInjector<ArticlesCache> articlesCacheMembersInjector;

    private Provider<BannerDao> provideBannerDaoProvider;

    private MembersInjector<BannerCache> bannerCacheMembersInjector;

    private Provider<CompanyDao> provideCompanyDaoProvider;

    private MembersInjector<CompanyCache> companyCacheMembersInjector;

    private Provider<PackageDao> providePackageDaoProvider;

    private MembersInjector<PackageCache> packageCacheMembersInjector;

    private Provider<MissionDao> provideMissionDaoProvider;

    private MembersInjector<MissionCache> missionCacheMembersInjector;

    private MembersInjector<PointsCache> pointsCacheMembersInjector;

    private Provider<MissionHistoryDao> provideMissionHistoryDaoProvider;

    private MembersInjector<MissionHistoryCache> missionHistoryCacheMembersInjector;

    private Provider<PurchaseHistoryDao> provideTransactionHistoryDaoProvider;

    private MembersInjector<PurchaseHistoryCache> purchaseHistoryCacheMembersInjector;

    private Provider<RewardDao> provideRewardDaoProvider;

    private MembersInjector<RewardCache> rewardCacheMembersInjector;

    private MembersInjector<RaffleEntryCache> raffleEntryCacheMembersInjector;

    private MembersInjector<ReferralCodeCache> referralCodeCacheMembersInjector;

    private MembersInjector<ProfileCache> profileCacheMembersInjector;

    private MembersInjector<FaqsCache> faqsCacheMembersInjector;

    private MembersInjector<MyDataListAdapter> myDataListAdapterMembersInjector;

    /**
     * Cached IImageLoader. It is assigned only in initialize2 and feeds only the adapters, views
     * and dialog injected there.
     */
    private Provider<IImageLoader> provideImageLoaderProvider;

    private MembersInjector<PartnersRecyclerViewAdapter> partnersRecyclerViewAdapterMembersInjector;

    private MembersInjector<BannerPagerAdapter> bannerPagerAdapterMembersInjector;

    private MembersInjector<MissionsAdapter> missionsAdapterMembersInjector;

    private MembersInjector<MissionsHistoryAdapter> missionsHistoryAdapterMembersInjector;

    private MembersInjector<PurchasesHistoryAdapter> purchasesHistoryAdapterMembersInjector;

    private MembersInjector<StartupRecyclerViewAdapter> startupRecyclerViewAdapterMembersInjector;

    private MembersInjector<NewsAndPromosAdapter> newsAndPromosAdapterMembersInjector;

    private MembersInjector<ShopAdapter> shopAdapterMembersInjector;

    private MembersInjector<ArticleDetailsView> articleDetailsViewMembersInjector;

    private MembersInjector<DrawerView> drawerViewMembersInjector;

    private MembersInjector<MyProfileView> myProfileViewMembersInjector;

    private MembersInjector<LaunchAppView> launchAppViewMembersInjector;

    private MembersInjector<LaunchMissionView> launchMissionViewMembersInjector;

    private MembersInjector<BannerView> bannerViewMembersInjector;

    private MembersInjector<ProfileBannerView> profileBannerViewMembersInjector;

    private MembersInjector<HomeMissionCard> homeMissionCardMembersInjector;

    private MembersInjector<ShopRedeemDialog> shopRedeemDialogMembersInjector;

    private MembersInjector<SurveyBannerView> surveyBannerViewMembersInjector;

    private MembersInjector<PackageInstalledReceiver> packageInstalledReceiverMembersInjector;

    /**
     * Cached IAccessTokenCache shared by ConsumerApi, AuthApi and RefreshTokenInterceptor, so a
     * token stored by one is read by the others.
     */
    private Provider<IAccessTokenCache> provideAccessTokenCacheProvider;

    /**
     * Cached IProfileCache supplied to ConsumerApi, ProfileSource and RefreshTokenInterceptor.
     */
    private Provider<IProfileCache> providesProfileCacheProvider;

    private MembersInjector<ConsumerApi> consumerApiMembersInjector;

    private MembersInjector<ProfileSource> profileSourceMembersInjector;

    /**
     * Cached ITokenCache from the same connectApiModule that supplies IConnectApi. Only ConnectApi
     * and RefreshTokenInterceptor receive it.
     */
    private Provider<ITokenCache> provideTokenCacheProvider;

    private MembersInjector<ConnectApi> connectApiMembersInjector;

    private MembersInjector<AuthApi> authApiMembersInjector;

    private MembersInjector<BaseApi> baseApiMembersInjector;

    private MembersInjector<NotificationService> notificationServiceMembersInjector;

    /**
     * Injector for RefreshTokenInterceptor, which pulls together the logout manager, the profile
     * cache and both token caches.
     */
    private MembersInjector<RefreshTokenInterceptor> refreshTokenInterceptorMembersInjector;

    /**
     * Reachable only through Builder.build, which passes itself after every module field except
     * appContextModule has been defaulted.
     */
    private DaggerApplicationComponent(Builder builder) {  
        // Only active when the JVM runs with assertions enabled. Otherwise a null builder fails at
        // the first module field read in initialize.
        assert builder != null;
        // initialize must run first, because initialize2 reads provider fields that only
        // initialize assigns, such as provideTransactionHistoryDaoProvider, the context, the
        // SharedPreferences and the logout manager providers.
        initialize(builder);
        initialize2(builder);
    }

    /**
     * Entry point for building a component. Call appContextModule on the result before build, or
     * build throws IllegalStateException.
     */
    public static Builder builder() {  
        return new Builder();
    }

    /**
     * Java passes each provider field's current value to create, so a provider must be assigned
     * above every injector that takes it. Moving an injector above its provider would hand it null
     * in place of a provider. Calling create here only stores references; no module method runs
     * until an injection first calls get().
     */
    private void initialize(final Builder builder) {
        // DoubleCheck builds the value on the first get() and returns that same object afterwards,
        // even across threads. A second component built from the same Builder would still cache
        // its own copy.
        this.provideLoginApiModuleProvider = DoubleCheck.provider(ConnectApiModule_ProvideLoginApiModuleFactory.create(builder.connectApiModule));
        // Wrapped once here and then reused by the VPN manager, application manager, rewards,
        // promo, MGM and privacy manager injectors that follow.
        this.provideProfileSourceProvider = DoubleCheck.provider(ProfileSourceModule_ProvideProfileSourceFactory.create(builder.profileSourceModule));
        // VpnApiManager receives only the connect API and profile source, so both providers have
        // to be assigned above this line.
        this.vpnApiManagerMembersInjector = VpnApiManager_MembersInjector.create(provideLoginApiModuleProvider, provideProfileSourceProvider);
        // The module comes from Builder.appContextModule, the only module supplied from outside.
        // Every context-based provider below depends on this one.
        this.provideApplicationContextProvider = DoubleCheck.provider(AppContextModule_ProvideApplicationContextFactory.create(builder.appContextModule));
        // Not cached: each ApplicationManager, AnalyticsManager, MyDataPresenter or
        // MyDataListAdapter injection calls the factory again, which asks the module using the
        // cached context.
        this.providePackageManagerProvider = PackageManagerModule_ProvidePackageManagerFactory.create(builder.packageManagerModule, provideApplicationContextProvider);
        // ApplicationManager gets the uncached PackageManager provider next to the cached profile
        // source.
        this.applicationManagerMembersInjector = ApplicationManager_MembersInjector.create(providePackageManagerProvider, provideProfileSourceProvider);
        // The consumer API module is built without a context argument, unlike the analytics
        // providers that follow.
        this.provideConsumerApiModuleProvider = DoubleCheck.provider(ConsumerApiModule_ProvideConsumerApiModuleFactory.create(builder.consumerApiModule));
        // TrafficManager depends only on the consumer API.
        this.trafficManagerMembersInjector = TrafficManager_MembersInjector.create(provideConsumerApiModuleProvider);
        this.provideAnalyticsManagerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsManagerFactory.create(builder.analyticsModule, provideApplicationContextProvider));
        this.provideFirebaseAnalyticsManagerProvider = DoubleCheck.provider(FirebaseAnalyticsModule_ProvideFirebaseAnalyticsManagerFactory.create(builder.firebaseAnalyticsModule, provideApplicationContextProvider));
        this.rewardsManagerMembersInjector = RewardsManager_MembersInjector.create(provideProfileSourceProvider, provideConsumerApiModuleProvider, provideAnalyticsManagerProvider, provideFirebaseAnalyticsManagerProvider, provideApplicationContextProvider);
        // SharedPreferences are derived from the application context; this provider must precede
        // the promo, MGM, privacy and analytics injectors and all preference-backed caches.
        this.provideSharedPreferencesProvider = DoubleCheck.provider(SharedPreferenceModule_ProvideSharedPreferencesFactory.create(builder.sharedPreferenceModule, provideApplicationContextProvider));
        // PromoManager combines profile, consumer API, SharedPreferences and context.
        this.promoManagerMembersInjector = PromoManager_MembersInjector.create(provideProfileSourceProvider, provideConsumerApiModuleProvider, provideSharedPreferencesProvider, provideApplicationContextProvider);
        // Cached IMgmApi, later shared by the MGM manager, logout, missions, main, startup and
        // referral injectors.
        this.provideMgmApiModuleProvider = DoubleCheck.provider(MgmApiModule_ProvideMgmApiModuleFactory.create(builder.mgmApiModule));
        // MgmManager reads SharedPreferences and both MGM and consumer APIs.
        this.mgmManagerMembersInjector = MgmManager_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideMgmApiModuleProvider, provideSharedPreferencesProvider);
        // Cached IConsentApi, taken by PrivacyManager, PrivacyPresenter and PolicyUpdatePresenter.
        this.provideConsentApiModuleProvider = DoubleCheck.provider(ConsentApiModule_ProvideConsentApiModuleFactory.create(builder.consentApiModule));
        this.privacyManagerMembersInjector = PrivacyManager_MembersInjector.create(provideConsentApiModuleProvider, provideProfileSourceProvider, provideSharedPreferencesProvider);
        // Built without a context argument. InstalledAppsSource instances passed to inject receive
        // nothing, because that overload uses a no-op injector.
        this.provideInstalledAppsSourceProvider = DoubleCheck.provider(InstalledAppsSourceModule_ProvideInstalledAppsSourceFactory.create(builder.installedAppsSourceModule));
        // AnalyticsManager is filled with the uncached PackageManager, so a second injection of
        // the same object can receive a different PackageManager reference from the factory.
        this.analyticsManagerMembersInjector = AnalyticsManager_MembersInjector.create(providePackageManagerProvider, provideSharedPreferencesProvider, provideConsumerApiModuleProvider, provideInstalledAppsSourceProvider);
        // The IPromoManager and IRewardsManager bindings come from their own modules with no
        // providers passed in. They are separate from the PromoManager and RewardsManager
        // injectors above, which fill objects of the concrete types handed to inject.
        this.providePromoManagerProvider = DoubleCheck.provider(PromoManagerModule_ProvidePromoManagerFactory.create(builder.promoManagerModule));
        this.provideRewardsManagerProvider = DoubleCheck.provider(RewardsManagerModule_ProvideRewardsManagerFactory.create(builder.rewardsManagerModule));
        // Holds the IAuthApi provider built by AuthSourceModule_ProvideAuthApiFactory.
        // ConsumerApi, ProfileSource and LogoutManager receive this same singleton. The AuthApi
        // objects filled by authApiMembersInjector do not take it.
        this.provideAuthApiProvider = DoubleCheck.provider(AuthSourceModule_ProvideAuthApiFactory.create(builder.authSourceModule));
        // LogoutManager takes the widest set of singletons among the managers, nine providers, so
        // every one of them must already be assigned; provideAuthApiProvider is set on the line
        // just above.
        this.logoutManagerMembersInjector = LogoutManager_MembersInjector.create(provideApplicationContextProvider, provideConsumerApiModuleProvider, provideLoginApiModuleProvider, provideMgmApiModuleProvider, providePromoManagerProvider, provideRewardsManagerProvider, provideAnalyticsManagerProvider, provideAuthApiProvider, provideProfileSourceProvider);
        // SplashActivity and BaseActivity get identical dependencies: the profile source and the
        // analytics manager.
        this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(provideProfileSourceProvider, provideAnalyticsManagerProvider);
        this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(provideProfileSourceProvider, provideAnalyticsManagerProvider);
        // Supplies IPrivacyManager through PrivacyManagerModule_ProvidePrivacyManagerFactory.
        // MainActivity, LogoutPresenter, MainPresenter, PrivacyPresenter, PolicyUpdatePresenter
        // and StartupPresenter all share this one instance.
        this.providePrivacyManagerProvider = DoubleCheck.provider(PrivacyManagerModule_ProvidePrivacyManagerFactory.create(builder.privacyManagerModule));
        this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideProfileSourceProvider, provideAnalyticsManagerProvider, providePrivacyManagerProvider);
        // Cached IF2PPromoS3Source used only by HomePresenter.
        this.provideF2PPromoS3SourceProvider = DoubleCheck.provider(F2PPromoS3SourceModule_ProvideF2PPromoS3SourceFactory.create(builder.f2PPromoS3SourceModule));
        // HomePresenter's six providers include the rewards and Firebase analytics managers, both
        // assigned earlier.
        this.homePresenterMembersInjector = HomePresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideF2PPromoS3SourceProvider, provideProfileSourceProvider, provideAnalyticsManagerProvider, provideRewardsManagerProvider, provideFirebaseAnalyticsManagerProvider);
        this.bannerPresenterMembersInjector = BannerPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideAnalyticsManagerProvider);
        this.profileBannerPresenterMembersInjector = ProfileBannerPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideAnalyticsManagerProvider);
        this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(provideProfileSourceProvider, provideAnalyticsManagerProvider);
        // LoginPresenter does not get the profile source, only the connect API, consumer API and
        // analytics.
        this.loginPresenterMembersInjector = LoginPresenter_MembersInjector.create(provideLoginApiModuleProvider, provideConsumerApiModuleProvider, provideAnalyticsManagerProvider);
        this.drawerPresenterMembersInjector = DrawerPresenter_MembersInjector.create(provideProfileSourceProvider, provideAnalyticsManagerProvider, provideFirebaseAnalyticsManagerProvider, provideRewardsManagerProvider);
        // ArticleDetailsPresenter depends only on the consumer API.
        this.articleDetailsPresenterMembersInjector = ArticleDetailsPresenter_MembersInjector.create(provideConsumerApiModuleProvider);
        // Cached RecentlyUsedCache; LaunchAppPresenter and FreeAccessPresenter share the same
        // instance, so apps recorded by one appear in the other.
        this.provideRecentlyUsedCacheProvider = DoubleCheck.provider(RecentlyUsedCacheModule_ProvideRecentlyUsedCacheFactory.create(builder.recentlyUsedCacheModule));
        this.launchAppPresenterMembersInjector = LaunchAppPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideRecentlyUsedCacheProvider, provideAnalyticsManagerProvider, provideRewardsManagerProvider, providePromoManagerProvider);
        // Created just before LaunchMissionPresenter, its first consumer.
        this.provideTutorialCacheProvider = DoubleCheck.provider(TutorialCacheModule_ProvideTutorialCacheFactory.create(builder.tutorialCacheModule));
        this.launchMissionPresenterMembersInjector = LaunchMissionPresenter_MembersInjector.create(provideRewardsManagerProvider, provideAnalyticsManagerProvider, provideTutorialCacheProvider, provideProfileSourceProvider);
        // MyDataPresenter also receives the uncached PackageManager provider.
        this.myDataPresenterMembersInjector = MyDataPresenter_MembersInjector.create(provideConsumerApiModuleProvider, providePackageManagerProvider, provideRewardsManagerProvider, provideAnalyticsManagerProvider);
        this.interestPresenterMembersInjector = InterestPresenter_MembersInjector.create(provideLoginApiModuleProvider, provideConsumerApiModuleProvider, provideProfileSourceProvider, provideAnalyticsManagerProvider);
        this.aboutPresenterMembersInjector = AboutPresenter_MembersInjector.create(provideAnalyticsManagerProvider);
        // MyProfilePresenter takes six providers, covering profile, both analytics managers, both
        // APIs and rewards.
        this.myProfilePresenterMembersInjector = MyProfilePresenter_MembersInjector.create(provideProfileSourceProvider, provideAnalyticsManagerProvider, provideFirebaseAnalyticsManagerProvider, provideConsumerApiModuleProvider, provideLoginApiModuleProvider, provideRewardsManagerProvider);
        this.splashPresenterMembersInjector = SplashPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideLoginApiModuleProvider, provideAnalyticsManagerProvider, providePromoManagerProvider);
        this.provideLogoutManagerProvider = DoubleCheck.provider(LogoutManagerModule_ProvideLogoutManagerFactory.create(builder.logoutManagerModule));
        // LogoutPresenter gets the logout manager plus most of the same singletons the logout
        // manager itself is given, including privacy and MGM.
        this.logoutPresenterMembersInjector = LogoutPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideLoginApiModuleProvider, provideMgmApiModuleProvider, providePrivacyManagerProvider, providePromoManagerProvider, provideRewardsManagerProvider, provideAnalyticsManagerProvider, provideProfileSourceProvider, provideLogoutManagerProvider);
        this.subscriptionPresenterMembersInjector = SubscriptionPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideAnalyticsManagerProvider);
        this.subscriptionDetailsPresenterMembersInjector = SubscriptionDetailsPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideAnalyticsManagerProvider);
        // MyActivityPresenter needs only the promo manager.
        this.myActivityPresenterMembersInjector = MyActivityPresenter_MembersInjector.create(providePromoManagerProvider);
        // Cached IMgmManager shared by the missions history, main and startup presenters.
        this.provideMgmManagerProvider = DoubleCheck.provider(MgmManagerModule_ProvideMgmManagerFactory.create(builder.mgmManagerModule));
        this.missionsHistoryPresenterMembersInjector = MissionsHistoryPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideMgmApiModuleProvider, provideMgmManagerProvider, provideAnalyticsManagerProvider);
        this.purchasesHistoryPresenterMembersInjector = PurchasesHistoryPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideAnalyticsManagerProvider);
        this.raffleEntriesPresenterMembersInjector = RaffleEntriesPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, providePromoManagerProvider);
        this.shopPresenterMembersInjector = ShopPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideAnalyticsManagerProvider, provideFirebaseAnalyticsManagerProvider);
        this.missionsPresenterMembersInjector = MissionsPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideMgmApiModuleProvider, provideAnalyticsManagerProvider, provideRewardsManagerProvider, provideTutorialCacheProvider);
        this.tutorialPresenterMembersInjector = TutorialPresenter_MembersInjector.create(provideTutorialCacheProvider, provideAnalyticsManagerProvider);
        // The ad manager provider needs the context and must precede the five presenter injectors
        // that take it.
        this.provideAdManagerProvider = DoubleCheck.provider(AdModule_ProvideAdManagerFactory.create(builder.adModule, provideApplicationContextProvider));
        // Cached IUpdaterSource; only MainPresenter consumes it.
        this.provideUpdaterSourceProvider = DoubleCheck.provider(UpdaterSourceModule_ProvideUpdaterSourceFactory.create(builder.updaterSourceModule));
        // MainPresenter takes ten providers, the largest set here, so it must stay below every one
        // of their assignments, including the ad manager and updater source just above.
        this.mainPresenterMembersInjector = MainPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideRewardsManagerProvider, provideAnalyticsManagerProvider, provideFirebaseAnalyticsManagerProvider, provideMgmApiModuleProvider, provideMgmManagerProvider, provideAdManagerProvider, provideUpdaterSourceProvider, providePrivacyManagerProvider);
        this.newsAndPromosPresenterMembersInjector = NewsAndPromosPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideAnalyticsManagerProvider, provideAdManagerProvider);
        // AppLinkPresenter is the only presenter here that receives the application context
        // directly.
        this.appLinkPresenterMembersInjector = AppLinkPresenter_MembersInjector.create(provideApplicationContextProvider, provideConsumerApiModuleProvider, provideProfileSourceProvider, provideAnalyticsManagerProvider, provideRewardsManagerProvider, provideAdManagerProvider, providePromoManagerProvider);
        this.freeAccessPresenterMembersInjector = FreeAccessPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideRecentlyUsedCacheProvider, provideAnalyticsManagerProvider, provideAdManagerProvider);
        this.adPresenterMembersInjector = AdPresenter_MembersInjector.create(provideAdManagerProvider);
        this.promoRegisterPresenterMembersInjector = PromoRegisterPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, providePromoManagerProvider);
        // PrivacyPresenter and PolicyUpdatePresenter receive the same three providers, in a
        // different order.
        this.privacyPresenterMembersInjector = PrivacyPresenter_MembersInjector.create(provideProfileSourceProvider, provideConsentApiModuleProvider, providePrivacyManagerProvider);
        this.policyUpdatePresenterMembersInjector = PolicyUpdatePresenter_MembersInjector.create(provideConsentApiModuleProvider, provideProfileSourceProvider, providePrivacyManagerProvider);
        // StartupPresenter takes eight providers, including the tutorial cache, privacy, promo and
        // both MGM providers.
        this.startupPresenterMembersInjector = StartupPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideProfileSourceProvider, provideTutorialCacheProvider, providePrivacyManagerProvider, providePromoManagerProvider, provideMgmApiModuleProvider, provideMgmManagerProvider, provideAnalyticsManagerProvider);
        this.referralPresenterMembersInjector = ReferralPresenter_MembersInjector.create(provideAnalyticsManagerProvider, provideConsumerApiModuleProvider, provideProfileSourceProvider, provideMgmApiModuleProvider);
        this.referFriendPresenterMembersInjector = ReferFriendPresenter_MembersInjector.create(provideConsumerApiModuleProvider, provideMgmApiModuleProvider, provideAnalyticsManagerProvider);
        this.inputCodePresenterMembersInjector = InputCodePresenter_MembersInjector.create(provideProfileSourceProvider, provideMgmApiModuleProvider, provideAnalyticsManagerProvider);
        this.updatePhotoPresenterMembersInjector = UpdatePhotoPresenter_MembersInjector.create(provideProfileSourceProvider, provideConsumerApiModuleProvider, provideLoginApiModuleProvider);
        this.voyagerAdsPresenterMembersInjector = VoyagerAdsPresenter_MembersInjector.create(provideAnalyticsManagerProvider);
        // Cached IFaqsSource, consumed only by FaqsPresenter.
        this.provideFaqsSourceProvider = DoubleCheck.provider(FaqsSourceModule_ProvideFaqsSourceFactory.create(builder.faqsSourceModule));
        this.faqsPresenterMembersInjector = FaqsPresenter_MembersInjector.create(provideFaqsSourceProvider);
        this.paymayaBannerPresenterMembersInjector = PaymayaBannerPresenter_MembersInjector.create(provideProfileSourceProvider, provideAnalyticsManagerProvider);
        // Cached ISurveySource, consumed only by SurveyBannerPresenter.
        this.provideSurveySourceProvider = DoubleCheck.provider(SurveySourceModule_ProvideSurveySourceFactory.create(builder.surveySourceModule));
        this.surveyBannerPresenterMembersInjector = SurveyBannerPresenter_MembersInjector.create(provideSurveySourceProvider, provideProfileSourceProvider);
        this.domainsCacheMembersInjector = DomainsCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.tokenCacheMembersInjector = TokenCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.enterpriseAppsCacheMembersInjector = EnterpriseAppsCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.recentlyUsedCacheMembersInjector = RecentlyUsedCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.accessTokenCacheMembersInjector = AccessTokenCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.rewardsReceiptCacheMembersInjector = RewardsReceiptCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.tutorialCacheMembersInjector = TutorialCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.promoCacheMembersInjector = PromoCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.apexTestAppsCacheMembersInjector = ApexTestAppsCache_MembersInjector.create(provideSharedPreferencesProvider);
        // Each DAO provider below is cached separately but built from the one consumerDaoModule
        // plus the cached context, and each feeds exactly one cache injector.
        this.provideArticleDaoProvider = DoubleCheck.provider(ConsumerDaoModule_ProvideArticleDaoFactory.create(builder.consumerDaoModule, provideApplicationContextProvider));
        this.articlesCacheMembersInjector = ArticlesCache_MembersInjector.create(provideArticleDaoProvider);
        this.provideBannerDaoProvider = DoubleCheck.provider(ConsumerDaoModule_ProvideBannerDaoFactory.create(builder.consumerDaoModule, provideApplicationContextProvider));
        this.bannerCacheMembersInjector = BannerCache_MembersInjector.create(provideBannerDaoProvider);
        this.provideCompanyDaoProvider = DoubleCheck.provider(ConsumerDaoModule_ProvideCompanyDaoFactory.create(builder.consumerDaoModule, provideApplicationContextProvider));
        this.companyCacheMembersInjector = CompanyCache_MembersInjector.create(provideCompanyDaoProvider);
        this.providePackageDaoProvider = DoubleCheck.provider(ConsumerDaoModule_ProvidePackageDaoFactory.create(builder.consumerDaoModule, provideApplicationContextProvider));
        // PackageCache is the one DAO-backed cache that also receives SharedPreferences.
        this.packageCacheMembersInjector = PackageCache_MembersInjector.create(providePackageDaoProvider, provideSharedPreferencesProvider);
        this.provideMissionDaoProvider = DoubleCheck.provider(ConsumerDaoModule_ProvideMissionDaoFactory.create(builder.consumerDaoModule, provideApplicationContextProvider));
        this.missionCacheMembersInjector = MissionCache_MembersInjector.create(provideMissionDaoProvider);
        // PointsCache, unlike its mission neighbours, is backed by SharedPreferences rather than a
        // DAO.
        this.pointsCacheMembersInjector = PointsCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.provideMissionHistoryDaoProvider = DoubleCheck.provider(ConsumerDaoModule_ProvideMissionHistoryDaoFactory.create(builder.consumerDaoModule, provideApplicationContextProvider));
        this.missionHistoryCacheMembersInjector = MissionHistoryCache_MembersInjector.create(provideMissionHistoryDaoProvider);
        // Assigned here but first consumed by purchaseHistoryCacheMembersInjector at the top of
        // initialize2, which is why initialize has to run first.
        this.provideTransactionHistoryDaoProvider = DoubleCheck.provider(ConsumerDaoModule_ProvideTransactionHistoryDaoFactory.create(builder.consumerDaoModule, provideApplicationContextProvider));
    }

    /**
     * Continues wiring from initialize and reads providers assigned there, so it must never be
     * called before initialize.
     */
    private void initialize2(final Builder builder) {
        // Uses the transaction history DAO provider created at the end of initialize.
        this.purchaseHistoryCacheMembersInjector = PurchaseHistoryCache_MembersInjector.create(provideTransactionHistoryDaoProvider);
        this.provideRewardDaoProvider = DoubleCheck.provider(ConsumerDaoModule_ProvideRewardDaoFactory.create(builder.consumerDaoModule, provideApplicationContextProvider));
        this.rewardCacheMembersInjector = RewardCache_MembersInjector.create(provideRewardDaoProvider);
        // Raffle entry, referral code and profile caches are all backed by the shared
        // SharedPreferences.
        this.raffleEntryCacheMembersInjector = RaffleEntryCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.referralCodeCacheMembersInjector = ReferralCodeCache_MembersInjector.create(provideSharedPreferencesProvider);
        this.profileCacheMembersInjector = ProfileCache_MembersInjector.create(provideSharedPreferencesProvider);
        // FaqsCache is given the context rather than SharedPreferences.
        this.faqsCacheMembersInjector = FaqsCache_MembersInjector.create(provideApplicationContextProvider);
        // MyDataListAdapter uses the uncached PackageManager provider.
        this.myDataListAdapterMembersInjector = MyDataListAdapter_MembersInjector.create(providePackageManagerProvider);
        // Image loader provider built from the cached context. It must precede the adapter, view
        // and dialog injectors below, which all take it.
        this.provideImageLoaderProvider = DoubleCheck.provider(ImageLoaderModule_ProvideImageLoaderFactory.create(builder.imageLoaderModule, provideApplicationContextProvider));
        this.partnersRecyclerViewAdapterMembersInjector = PartnersRecyclerViewAdapter_MembersInjector.create(provideImageLoaderProvider);
        this.bannerPagerAdapterMembersInjector = BannerPagerAdapter_MembersInjector.create(provideImageLoaderProvider);
        this.missionsAdapterMembersInjector = MissionsAdapter_MembersInjector.create(provideImageLoaderProvider);
        this.missionsHistoryAdapterMembersInjector = MissionsHistoryAdapter_MembersInjector.create(provideImageLoaderProvider);
        this.purchasesHistoryAdapterMembersInjector = PurchasesHistoryAdapter_MembersInjector.create(provideImageLoaderProvider);
        // StartupRecyclerViewAdapter also receives the context, unlike the other adapters here.
        this.startupRecyclerViewAdapterMembersInjector = StartupRecyclerViewAdapter_MembersInjector.create(provideApplicationContextProvider, provideImageLoaderProvider);
        this.newsAndPromosAdapterMembersInjector = NewsAndPromosAdapter_MembersInjector.create(provideImageLoaderProvider);
        this.shopAdapterMembersInjector = ShopAdapter_MembersInjector.create(provideImageLoaderProvider);
        // ArticleDetailsView alone among the views also gets the analytics manager.
        this.articleDetailsViewMembersInjector = ArticleDetailsView_MembersInjector.create(provideImageLoaderProvider, provideAnalyticsManagerProvider);
        this.drawerViewMembersInjector = DrawerView_MembersInjector.create(provideImageLoaderProvider);
        this.myProfileViewMembersInjector = MyProfileView_MembersInjector.create(provideImageLoaderProvider);
        this.launchAppViewMembersInjector = LaunchAppView_MembersInjector.create(provideImageLoaderProvider);
        this.launchMissionViewMembersInjector = LaunchMissionView_MembersInjector.create(provideImageLoaderProvider);
        this.bannerViewMembersInjector = BannerView_MembersInjector.create(provideImageLoaderProvider);
        this.profileBannerViewMembersInjector = ProfileBannerView_MembersInjector.create(provideImageLoaderProvider);
        this.homeMissionCardMembersInjector = HomeMissionCard_MembersInjector.create(provideImageLoaderProvider);
        this.shopRedeemDialogMembersInjector = ShopRedeemDialog_MembersInjector.create(provideImageLoaderProvider);
        this.surveyBannerViewMembersInjector = SurveyBannerView_MembersInjector.create(provideImageLoaderProvider);
        // PackageInstalledReceiver receives the rewards and promo manager interfaces.
        this.packageInstalledReceiverMembersInjector = PackageInstalledReceiver_MembersInjector.create(provideRewardsManagerProvider, providePromoManagerProvider);
        // Both the access token cache and the profile cache have to be assigned here, before the
        // ConsumerApi, ProfileSource, AuthApi and RefreshTokenInterceptor injectors that take
        // them.
        this.provideAccessTokenCacheProvider = DoubleCheck.provider(AuthSourceModule_ProvideAccessTokenCacheFactory.create(builder.authSourceModule));
        this.providesProfileCacheProvider = DoubleCheck.provider(ProfileSourceModule_ProvidesProfileCacheFactory.create(builder.profileSourceModule));
        // ConsumerApi takes six providers spanning both token-related caches, the auth API, the
        // profile source and the connect API.
        this.consumerApiMembersInjector = ConsumerApi_MembersInjector.create(provideLoginApiModuleProvider, provideSharedPreferencesProvider, provideProfileSourceProvider, provideAuthApiProvider, provideAccessTokenCacheProvider, providesProfileCacheProvider);
        // ProfileSource's injector, distinct from provideProfileSourceProvider, fills
        // ProfileSource objects handed to inject.
        this.profileSourceMembersInjector = ProfileSource_MembersInjector.create(provideSharedPreferencesProvider, provideLoginApiModuleProvider, provideAuthApiProvider, providesProfileCacheProvider);
        // Comes from the same connectApiModule as the IConnectApi provider and must precede the
        // ConnectApi and interceptor injectors.
        this.provideTokenCacheProvider = DoubleCheck.provider(ConnectApiModule_ProvideTokenCacheFactory.create(builder.connectApiModule));
        this.connectApiMembersInjector = ConnectApi_MembersInjector.create(provideTokenCacheProvider);
        this.authApiMembersInjector = AuthApi_MembersInjector.create(provideSharedPreferencesProvider, provideLoginApiModuleProvider, provideAccessTokenCacheProvider);
        // BaseApi needs only SharedPreferences.
        this.baseApiMembersInjector = BaseApi_MembersInjector.create(provideSharedPreferencesProvider);
        this.notificationServiceMembersInjector = NotificationService_MembersInjector.create(provideProfileSourceProvider, provideAnalyticsManagerProvider);
        // Every provider passed here is assigned earlier, the logout manager in initialize and the
        // other three in initialize2.
        this.refreshTokenInterceptorMembersInjector = RefreshTokenInterceptor_MembersInjector.create(provideLogoutManagerProvider, providesProfileCacheProvider, provideAccessTokenCacheProvider, provideTokenCacheProvider);
    }

    /**
     * Every inject overload follows this pattern: pick the injector bound to the argument's static
     * type and let it set the object's fields from the shared providers. Calling inject again on
     * the same object sets the fields again.
     */
    @Override
    public void inject(AboutPresenter aboutPresenter) {
        aboutPresenterMembersInjector.injectMembers(aboutPresenter);
    }

    @Override
    public void inject(AdPresenter adPresenter) {
        adPresenterMembersInjector.injectMembers(adPresenter);
    }

    @Override
    public void inject(AnalyticsManager analyticsManager) {
        analyticsManagerMembersInjector.injectMembers(analyticsManager);
    }

    /**
     * VpnApiManager is filled with the connect API and profile source singletons.
     */
    @Override
    public void inject(VpnApiManager vpnApiManager) {
        vpnApiManagerMembersInjector.injectMembers(vpnApiManager);
    }

    @Override
    public void inject(ApplicationManager applicationManager) {
        applicationManagerMembersInjector.injectMembers(applicationManager);
    }

    @Override
    public void inject(TrafficManager trafficManager) {
        trafficManagerMembersInjector.injectMembers(trafficManager);
    }

    @Override
    public void inject(ArticleDetailsPresenter articleDetailsPresenter) {
        articleDetailsPresenterMembersInjector.injectMembers(articleDetailsPresenter);
    }

    @Override
    public void inject(ArticleDetailsView articleDetailsView) {
        articleDetailsViewMembersInjector.injectMembers(articleDetailsView);
    }

    /**
     * Chosen by static type: a subclass passed as BaseActivity receives only BaseActivity's two
     * dependencies.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
        baseActivityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(ConnectApi connectApi) {
        connectApiMembersInjector.injectMembers(connectApi);
    }

    @Override
    public void inject(TokenCache tokenCache) {
        tokenCacheMembersInjector.injectMembers(tokenCache);
    }

    /**
     * ConsentApi uses a no-op injector, so nothing is set on the object passed in.
     */
    @Override
    public void inject(ConsentApi consentApi) {
        MembersInjectors.noOp().injectMembers(consentApi);
    }

    /**
     * Sets the ConsumerApi object's six dependencies. This is independent of the cached
     * IConsumerApi that presenters receive.
     */
    @Override
    public void inject(ConsumerApi consumerApi) {
        consumerApiMembersInjector.injectMembers(consumerApi);
    }

    @Override
    public void inject(ArticlesCache articlesCache) {
        articlesCacheMembersInjector.injectMembers(articlesCache);
    }

    @Override
    public void inject(AuthApi authApi) {
        // AuthApi gets SharedPreferences, the connect API and the access token cache, not the
        // cached IAuthApi.
        authApiMembersInjector.injectMembers(authApi);
    }

    @Override
    public void inject(AccessTokenCache accessTokenCache) {
        accessTokenCacheMembersInjector.injectMembers(accessTokenCache);
    }

    @Override
    public void inject(BannerCache bannerCache) {
        bannerCacheMembersInjector.injectMembers(bannerCache);
    }

    @Override
    public void inject(BaseApi baseApi) {
        baseApiMembersInjector.injectMembers(baseApi);
    }

    @Override
    public void inject(ApexTestAppsCache apexTestAppsCache) {
        apexTestAppsCacheMembersInjector.injectMembers(apexTestAppsCache);
    }

    @Override
    public void inject(CompanyCache companyCache) {
        companyCacheMembersInjector.injectMembers(companyCache);
    }

    @Override
    public void inject(DomainsCache domainsCache) {
        domainsCacheMembersInjector.injectMembers(domainsCache);
    }

    @Override
    public void inject(EnterpriseAppsCache enterpriseAppsCache) {
        enterpriseAppsCacheMembersInjector.injectMembers(enterpriseAppsCache);
    }

    /**
     * Fills a ProfileSource object with SharedPreferences, the connect API, the auth API and the
     * profile cache.
     */
    @Override
    public void inject(ProfileSource profileSource) {
        profileSourceMembersInjector.injectMembers(profileSource);
    }

    @Override
    public void inject(ProfileCache profileCache) {
        profileCacheMembersInjector.injectMembers(profileCache);
    }

    @Override
    public void inject(RaffleEntryCache raffleEntryCache) {
        raffleEntryCacheMembersInjector.injectMembers(raffleEntryCache);
    }

    /**
     * Supplies the interceptor with the logout manager and caches, all singletons of this
     * component.
     */
    @Override
    public void inject(RefreshTokenInterceptor refreshTokenInterceptor) {
        refreshTokenInterceptorMembersInjector.injectMembers(refreshTokenInterceptor);
    }

    @Override
    public void inject(MissionCache missionCache) {
        missionCacheMembersInjector.injectMembers(missionCache);
    }

    @Override
    public void inject(MissionHistoryCache missionHistoryCache) {
        missionHistoryCacheMembersInjector.injectMembers(missionHistoryCache);
    }

    @Override
    public void inject(PointsCache pointsCache) {
        pointsCacheMembersInjector.injectMembers(pointsCache);
    }

    @Override
    public void inject(PurchaseHistoryCache purchaseHistoryCache) {
        purchaseHistoryCacheMembersInjector.injectMembers(purchaseHistoryCache);
    }

    @Override
    public void inject(RewardCache rewardCache) {
        rewardCacheMembersInjector.injectMembers(rewardCache);
    }

    /**
     * PackageCache receives its DAO and SharedPreferences.
     */
    @Override
    public void inject(PackageCache packageCache) {
        packageCacheMembersInjector.injectMembers(packageCache);
    }

    @Override
    public void inject(FaqsPresenter faqsPresenter) {
        faqsPresenterMembersInjector.injectMembers(faqsPresenter);
    }

    /**
     * FirebaseAnalyticsManager also uses a no-op injector; nothing is set on it.
     */
    @Override
    public void inject(FirebaseAnalyticsManager firebaseAnalyticsManager) {
        MembersInjectors.noOp().injectMembers(firebaseAnalyticsManager);
    }

    @Override
    public void inject(InterestPresenter interestPresenter) {
        interestPresenterMembersInjector.injectMembers(interestPresenter);
    }

    @Override
    public void inject(LoginPresenter loginPresenter) {
        loginPresenterMembersInjector.injectMembers(loginPresenter);
    }

    /**
     * MainActivity, unlike BaseActivity, additionally receives the privacy manager.
     */
    @Override
    public void inject(MainActivity mainActivity) {
        mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(MainPresenter mainPresenter) {
        mainPresenterMembersInjector.injectMembers(mainPresenter);
    }

    @Override
    public void inject(AppLinkPresenter appLinkPresenter) {
        appLinkPresenterMembersInjector.injectMembers(appLinkPresenter);
    }

    @Override
    public void inject(BannerPresenter bannerPresenter) {
        bannerPresenterMembersInjector.injectMembers(bannerPresenter);
    }

    @Override
    public void inject(BannerView bannerView) {
        bannerViewMembersInjector.injectMembers(bannerView);
    }

    @Override
    public void inject(BannerPagerAdapter bannerPagerAdapter) {
        bannerPagerAdapterMembersInjector.injectMembers(bannerPagerAdapter);
    }

    @Override
    public void inject(DrawerPresenter drawerPresenter) {
        drawerPresenterMembersInjector.injectMembers(drawerPresenter);
    }

    @Override
    public void inject(DrawerView drawerView) {
        drawerViewMembersInjector.injectMembers(drawerView);
    }

    @Override
    public void inject(FreeAccessPresenter freeAccessPresenter) {
        freeAccessPresenterMembersInjector.injectMembers(freeAccessPresenter);
    }

    /**
     * Sets SharedPreferences on the object passed in, whether or not it is the instance cached by
     * provideRecentlyUsedCacheProvider.
     */
    @Override
    public void inject(RecentlyUsedCache recentlyUsedCache) {
        recentlyUsedCacheMembersInjector.injectMembers(recentlyUsedCache);
    }

    @Override
    public void inject(PartnersRecyclerViewAdapter partnersRecyclerViewAdapter) {
        partnersRecyclerViewAdapterMembersInjector.injectMembers(partnersRecyclerViewAdapter);
    }

    @Override
    public void inject(HomePresenter homePresenter) {
        homePresenterMembersInjector.injectMembers(homePresenter);
    }

    @Override
    public void inject(PaymayaBannerPresenter paymayaBannerPresenter) {
        paymayaBannerPresenterMembersInjector.injectMembers(paymayaBannerPresenter);
    }

    @Override
    public void inject(SurveyBannerPresenter surveyBannerPresenter) {
        surveyBannerPresenterMembersInjector.injectMembers(surveyBannerPresenter);
    }

    @Override
    public void inject(SurveyBannerView surveyBannerView) {
        surveyBannerViewMembersInjector.injectMembers(surveyBannerView);
    }

    @Override
    public void inject(LaunchAppPresenter launchAppPresenter) {
        launchAppPresenterMembersInjector.injectMembers(launchAppPresenter);
    }

    @Override
    public void inject(LaunchAppView launchAppView) {
        launchAppViewMembersInjector.injectMembers(launchAppView);
    }

    @Override
    public void inject(LaunchMissionPresenter launchMissionPresenter) {
        launchMissionPresenterMembersInjector.injectMembers(launchMissionPresenter);
    }

    @Override
    public void inject(LaunchMissionView launchMissionView) {
        launchMissionViewMembersInjector.injectMembers(launchMissionView);
    }

    /**
     * Fills a LogoutManager object with its nine dependencies. This is separate from the cached
     * ILogoutManager.
     */
    @Override
    public void inject(LogoutManager logoutManager) {
        logoutManagerMembersInjector.injectMembers(logoutManager);
    }

    @Override
    public void inject(LogoutPresenter logoutPresenter) {
        logoutPresenterMembersInjector.injectMembers(logoutPresenter);
    }

    @Override
    public void inject(MissionsPresenter missionsPresenter) {
        missionsPresenterMembersInjector.injectMembers(missionsPresenter);
    }

    @Override
    public void inject(MissionsAdapter missionsAdapter) {
        missionsAdapterMembersInjector.injectMembers(missionsAdapter);
    }

    @Override
    public void inject(PolicyUpdatePresenter policyUpdatePresenter) {
        policyUpdatePresenterMembersInjector.injectMembers(policyUpdatePresenter);
    }

    @Override
    public void inject(ProfileBannerPresenter profileBannerPresenter) {
        profileBannerPresenterMembersInjector.injectMembers(profileBannerPresenter);
    }

    @Override
    public void inject(ProfileBannerView profileBannerView) {
        profileBannerViewMembersInjector.injectMembers(profileBannerView);
    }

    @Override
    public void inject(PromoRegisterPresenter promoRegisterPresenter) {
        promoRegisterPresenterMembersInjector.injectMembers(promoRegisterPresenter);
    }

    @Override
    public void inject(ShopPresenter shopPresenter) {
        shopPresenterMembersInjector.injectMembers(shopPresenter);
    }

    @Override
    public void inject(ShopAdapter shopAdapter) {
        shopAdapterMembersInjector.injectMembers(shopAdapter);
    }

    @Override
    public void inject(ShopRedeemDialog shopRedeemDialog) {
        shopRedeemDialogMembersInjector.injectMembers(shopRedeemDialog);
    }

    @Override
    public void inject(StartupPresenter startupPresenter) {
        startupPresenterMembersInjector.injectMembers(startupPresenter);
    }

    @Override
    public void inject(StartupRecyclerViewAdapter startupRecyclerViewAdapter) {
        startupRecyclerViewAdapterMembersInjector.injectMembers(startupRecyclerViewAdapter);
    }

    @Override
    public void inject(SubscriptionPresenter subscriptionPresenter) {
        subscriptionPresenterMembersInjector.injectMembers(subscriptionPresenter);
    }

    @Override
    public void inject(MgmManager mgmManager) {
        mgmManagerMembersInjector.injectMembers(mgmManager);
    }

    @Override
    public void inject(ReferralCodeCache referralCodeCache) {
        referralCodeCacheMembersInjector.injectMembers(referralCodeCache);
    }

    @Override
    public void inject(MyActivityPresenter myActivityPresenter) {
        myActivityPresenterMembersInjector.injectMembers(myActivityPresenter);
    }

    @Override
    public void inject(MissionsHistoryPresenter missionsHistoryPresenter) {
        missionsHistoryPresenterMembersInjector.injectMembers(missionsHistoryPresenter);
    }

    @Override
    public void inject(MissionsHistoryAdapter missionsHistoryAdapter) {
        missionsHistoryAdapterMembersInjector.injectMembers(missionsHistoryAdapter);
    }

    @Override
    public void inject(PurchasesHistoryPresenter purchasesHistoryPresenter) {
        purchasesHistoryPresenterMembersInjector.injectMembers(purchasesHistoryPresenter);
    }

    @Override
    public void inject(PurchasesHistoryAdapter purchasesHistoryAdapter) {
        purchasesHistoryAdapterMembersInjector.injectMembers(purchasesHistoryAdapter);
    }

    @Override
    public void inject(RaffleEntriesPresenter raffleEntriesPresenter) {
        raffleEntriesPresenterMembersInjector.injectMembers(raffleEntriesPresenter);
    }

    /**
     * MyDataListAdapter gets a PackageManager from the uncached provider on each call.
     */
    @Override
    public void inject(MyDataListAdapter myDataListAdapter) {
        myDataListAdapterMembersInjector.injectMembers(myDataListAdapter);
    }

    @Override
    public void inject(MyDataPresenter myDataPresenter) {
        myDataPresenterMembersInjector.injectMembers(myDataPresenter);
    }

    @Override
    public void inject(MyProfilePresenter myProfilePresenter) {
        myProfilePresenterMembersInjector.injectMembers(myProfilePresenter);
    }

    @Override
    public void inject(MyProfileView myProfileView) {
        myProfileViewMembersInjector.injectMembers(myProfileView);
    }

    @Override
    public void inject(UpdatePhotoPresenter updatePhotoPresenter) {
        updatePhotoPresenterMembersInjector.injectMembers(updatePhotoPresenter);
    }

    @Override
    public void inject(NewsAndPromosPresenter newsAndPromosPresenter) {
        newsAndPromosPresenterMembersInjector.injectMembers(newsAndPromosPresenter);
    }

    @Override
    public void inject(NewsAndPromosAdapter newsAndPromosAdapter) {
        newsAndPromosAdapterMembersInjector.injectMembers(newsAndPromosAdapter);
    }

    /**
     * NotificationService receives the profile source and analytics manager.
     */
    @Override
    public void inject(NotificationService notificationService) {
        notificationServiceMembersInjector.injectMembers(notificationService);
    }

    @Override
    public void inject(PrivacyManager privacyManager) {
        privacyManagerMembersInjector.injectMembers(privacyManager);
    }

    @Override
    public void inject(PrivacyPresenter privacyPresenter) {
        privacyPresenterMembersInjector.injectMembers(privacyPresenter);
    }

    @Override
    public void inject(PromoCache promoCache) {
        promoCacheMembersInjector.injectMembers(promoCache);
    }

    @Override
    public void inject(PromoManager promoManager) {
        promoManagerMembersInjector.injectMembers(promoManager);
    }

    @Override
    public void inject(ReferralPresenter referralPresenter) {
        referralPresenterMembersInjector.injectMembers(referralPresenter);
    }

    @Override
    public void inject(InputCodePresenter inputCodePresenter) {
        inputCodePresenterMembersInjector.injectMembers(inputCodePresenter);
    }

    @Override
    public void inject(ReferFriendPresenter referFriendPresenter) {
        referFriendPresenterMembersInjector.injectMembers(referFriendPresenter);
    }

    /**
     * Gives the receiver the cached rewards and promo managers.
     */
    @Override
    public void inject(PackageInstalledReceiver packageInstalledReceiver) {
        packageInstalledReceiverMembersInjector.injectMembers(packageInstalledReceiver);
    }

    @Override
    public void inject(RewardsManager rewardsManager) {
        rewardsManagerMembersInjector.injectMembers(rewardsManager);
    }

    @Override
    public void inject(RewardsReceiptCache rewardsReceiptCache) {
        rewardsReceiptCacheMembersInjector.injectMembers(rewardsReceiptCache);
    }

    @Override
    public void inject(FaqsCache faqsCache) {
        faqsCacheMembersInjector.injectMembers(faqsCache);
    }

    /**
     * InstalledAppsSource uses a no-op injector; nothing is set on it.
     */
    @Override
    public void inject(InstalledAppsSource installedAppsSource) {
        MembersInjectors.noOp().injectMembers(installedAppsSource);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        splashActivityMembersInjector.injectMembers(splashActivity);
    }

    @Override
    public void inject(SplashPresenter splashPresenter) {
        splashPresenterMembersInjector.injectMembers(splashPresenter);
    }

    @Override
    public void inject(SubscriptionDetailsPresenter subscriptionDetailsPresenter) {
        subscriptionDetailsPresenterMembersInjector.injectMembers(subscriptionDetailsPresenter);
    }

    @Override
    public void inject(TutorialCache tutorialCache) {
        tutorialCacheMembersInjector.injectMembers(tutorialCache);
    }

    @Override
    public void inject(TutorialPresenter tutorialPresenter) {
        tutorialPresenterMembersInjector.injectMembers(tutorialPresenter);
    }

    /**
     * VoyagerAdsPresenter depends only on the analytics manager.
     */
    @Override
    public void inject(VoyagerAdsPresenter voyagerAdsPresenter) {
        voyagerAdsPresenterMembersInjector.injectMembers(voyagerAdsPresenter);
    }

    /**
     * Collects module objects for one component. Apart from appContextModule, none has a setter,
     * so build supplies each of them itself.
     */
    public static final class Builder {
        private ConnectApiModule connectApiModule;

        private ProfileSourceModule profileSourceModule;

        /**
         * The only module field that build will not default; it must be supplied through
         * appContextModule.
         */
        private AppContextModule appContextModule;

        private PackageManagerModule packageManagerModule;

        private ConsumerApiModule consumerApiModule;

        private AnalyticsModule analyticsModule;

        private FirebaseAnalyticsModule firebaseAnalyticsModule;

        private SharedPreferenceModule sharedPreferenceModule;

        private MgmApiModule mgmApiModule;

        private ConsentApiModule consentApiModule;

        private InstalledAppsSourceModule installedAppsSourceModule;

        private PromoManagerModule promoManagerModule;

        private RewardsManagerModule rewardsManagerModule;

        private AuthSourceModule authSourceModule;

        private PrivacyManagerModule privacyManagerModule;

        private F2PPromoS3SourceModule f2PPromoS3SourceModule;

        private RecentlyUsedCacheModule recentlyUsedCacheModule;

        private TutorialCacheModule tutorialCacheModule;

        private LogoutManagerModule logoutManagerModule;

        private MgmManagerModule mgmManagerModule;

        private AdModule adModule;

        private UpdaterSourceModule updaterSourceModule;

        private FaqsSourceModule faqsSourceModule;

        private SurveySourceModule surveySourceModule;

        private ConsumerDaoModule consumerDaoModule;

        private ImageLoaderModule imageLoaderModule;

        /**
         * Private, so a Builder is obtained only through DaggerApplicationComponent.builder().
         */
        private Builder() {
        }

        /**
         * Fills every unset module with a fresh instance from its no-argument constructor.
         * AppContextModule is the exception: it has no default and has to come from
         * appContextModule. No other setter exists, so every other module is always the default
         * instance. The checks run in field order, so a missing AppContextModule aborts after the
         * first two defaults are already stored on this Builder.
         */
        public ApplicationComponent build() {
        if (connectApiModule == null) {
            this.connectApiModule = new ConnectApiModule();
        }
        if (profileSourceModule == null) {
            this.profileSourceModule = new ProfileSourceModule();
        }
        // For example, the message reads ph.com.calmebex.netphone.commons.dagger.AppContextModule
        // must be set, since getCanonicalName returns the fully qualified name.
        if (appContextModule == null) {
            throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
        }
        if (packageManagerModule == null) {
            this.packageManagerModule = new PackageManagerModule();
        }
        if (consumerApiModule == null) {
            this.consumerApiModule = new ConsumerApiModule();
        }
        if (analyticsModule == null) {
            this.analyticsModule = new AnalyticsModule();
        }
        if (firebaseAnalyticsModule == null) {
            this.firebaseAnalyticsModule = new FirebaseAnalyticsModule();
        }
        if (sharedPreferenceModule == null) {
            this.sharedPreferenceModule = new SharedPreferenceModule();
        }
        if (mgmApiModule == null) {
            this.mgmApiModule = new MgmApiModule();
        }
        if (consentApiModule == null) {
            this.consentApiModule = new ConsentApiModule();
        }
        if (installedAppsSourceModule == null) {
            this.installedAppsSourceModule = new InstalledAppsSourceModule();
        }
        if (promoManagerModule == null) {
            this.promoManagerModule = new PromoManagerModule();
        }
        if (rewardsManagerModule == null) {
            this.rewardsManagerModule = new RewardsManagerModule();
        }
        if (authSourceModule == null) {
            this.authSourceModule = new AuthSourceModule();
        }
        if (privacyManagerModule == null) {
            this.privacyManagerModule = new PrivacyManagerModule();
        }
        if (f2PPromoS3SourceModule == null) {
            this.f2PPromoS3SourceModule = new F2PPromoS3SourceModule();
        }
        if (recentlyUsedCacheModule == null) {
            this.recentlyUsedCacheModule = new RecentlyUsedCacheModule();
        }
        if (tutorialCacheModule == null) {
            this.tutorialCacheModule = new TutorialCacheModule();
        }
        if (logoutManagerModule == null) {
            this.logoutManagerModule = new LogoutManagerModule();
        }
        if (mgmManagerModule == null) {
            this.mgmManagerModule = new MgmManagerModule();
        }
        if (adModule == null) {
            this.adModule = new AdModule();
        }
        if (updaterSourceModule == null) {
            this.updaterSourceModule = new UpdaterSourceModule();
        }
        if (faqsSourceModule == null) {
            this.faqsSourceModule = new FaqsSourceModule();
        }
        if (surveySourceModule == null) {
            this.surveySourceModule = new SurveySourceModule();
        }
        if (consumerDaoModule == null) {
            this.consumerDaoModule = new ConsumerDaoModule();
        }
        if (imageLoaderModule == null) {
            this.imageLoaderModule = new ImageLoaderModule();
        }
          // The component reads the module fields during construction. Calling build again on the
          // same Builder reuses these modules but gives the new component its own cached
          // singletons.
          return new DaggerApplicationComponent(this);
        }

        /**
         * Returns this for chaining. Calling it again replaces the module stored before, so the
         * last call before build wins.
         */
        public Builder appContextModule(AppContextModule appContextModule) {
        // Rejects null at once with a NullPointerException instead of letting build fail later.
        this.appContextModule = Preconditions.checkNotNull(appContextModule);
        return this;
    }
    }
}
