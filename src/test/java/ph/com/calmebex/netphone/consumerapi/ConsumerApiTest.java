package ph.com.calmebex.netphone.consumerapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.cache.ITokenCache;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.consumerapi.article.ArticleDao;
import ph.com.calmebex.netphone.consumerapi.article.model.Article;
import ph.com.calmebex.netphone.consumerapi.article.model.ArticleDetails;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessToken;
import ph.com.calmebex.netphone.consumerapi.banner.BannerDao;
import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.freeaccess.CompanyDao;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.CompanyDetail;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Domains;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.EnterpriseApp;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.profile.model.UpdateProfileRequest;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.splash.SplashActivity;

/** Sign-in, tokens and their refresh, profile, free-access data and content of the consumer API. */
public class ConsumerApiTest extends ApiTestBase {

    @Test
    public void signInGetsProfileAndConsumerAccessToken() throws Exception {
        IConsumerApi api = provided(IConsumerApi.class);
        TestObserver<AccessToken> token = api.getAccessTokenObservable().test();
        Profile profile = signIn("ana");
        api.authenticate(profile.getSsoId());

        assertEquals("1000001", profile.getSsoId());
        assertEquals("Ana", profile.getFirstName());
        assertEquals(last(token).getAccessToken(), api.getAccessToken().getAccessToken());
        assertEquals("1000001", provided(IProfileSource.class).getCachedProfile().getSsoId());
    }

    @Test
    public void profileUpdateAndInterestsAreStored() throws Exception {
        String consumerToken = consumerToken("ana");
        IProfileSource profiles = provided(IProfileSource.class);
        String ssoToken = provided(IConnectApi.class).getCachedToken().getAccessToken();

        Profile updated = profiles.updateProfile("1000001", ssoToken, consumerToken,
                new UpdateProfileRequest("Anna", "Reyes", "F", "1990-04-12", "Makati")).blockingFirst().getDetails();
        List<String> interests = provided(IConsumerApi.class)
                .updateInterests("1000001", consumerToken, Arrays.asList("news", "sports")).blockingFirst().getInterests();
        TestObserver<Profile> profile = profiles.observeProfile().skip(1).test();
        profiles.refreshProfile(ssoToken);

        assertEquals("Anna", updated.getFirstName());
        assertEquals(Arrays.asList("news", "sports"), interests);
        assertEquals("Makati", last(profile).getAddress());
        assertEquals(interests, last(profile).getInterests());
    }

    @Test
    public void expiredConsumerTokenIsRenewedAndTheCallRetried() throws Exception {
        consumerToken("ana");
        IConsumerApi api = provided(IConsumerApi.class);
        TestObserver<Points> points = api.getPoints().test();
        api.checkPointsChanged("1000001", "expired-token");

        assertEquals(500, last(points).getPoints());
        assertNotEquals("expired-token", api.getAccessToken().getAccessToken());
    }

    @Test
    public void invalidSsoTokenIsRefreshedAndTheCallRetried() throws Exception {
        signIn("ana");
        Token before = provided(IConnectApi.class).getCachedToken();
        IProfileSource profiles = provided(IProfileSource.class);
        TestObserver<Profile> profile = profiles.observeProfile().skip(1).test();
        profiles.refreshProfile("invalid-sso-token");

        assertEquals("1000001", last(profile).getSsoId());
        assertNotEquals(before.getAccessToken(), provided(IConnectApi.class).getCachedToken().getAccessToken());
    }

    @Test
    public void invalidRefreshTokenLogsOut() throws Exception {
        signIn("ana");
        provided(ITokenCache.class).setValue(new Token("old", "unknown-refresh-token", 3600, "Bearer", null, null));
        provided(IProfileSource.class).refreshProfile("invalid-sso-token");

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LoginActivity.extraFromSessionTimeout, false));
        assertEquals(null, provided(IProfileSource.class).getCachedProfile().getSsoId());
    }

    @Test
    public void partnersAndCompanyDetail() throws Exception {
        IConsumerApi api = provided(IConsumerApi.class);
        TestObserver<List<Partner>> partners = api.getPartnersObservable().test();
        TestObserver<CompanyDetail> detail = api.getCompanyDetail().test();
        TestObserver<BaseError> detailError = api.getCompanyDetailError().test();
        api.fetchPartners("1000001");
        api.fetchCompanyDetail("1", "1000001");
        api.fetchCompanyDetail("99", "1000001");

        assertEquals("Partner Video", last(partners).get(1).getCompany());
        assertEquals("Partner News", last(detail).getName());
        assertEquals("com.partner.news", last(detail).getMobile().get(0).getPackageName());
        assertEquals(4044, last(detailError).errorCode);
        assertEquals(2, provided(CompanyDao.class).getAll().size());
    }

    @Test
    public void enterpriseAppsAndDomainsKeepTheirETag() throws Exception {
        IConsumerApi api = provided(IConsumerApi.class);
        TestObserver<EnterpriseApp> apps = api.getEnterpriseApps().test();
        TestObserver<Domains> domains = api.getDomains().test();
        api.refreshEnterpriseApps();
        api.refreshDomains();

        assertEquals("com.partner.video", last(apps).getApexApps()[0]);
        assertEquals("video.partner.test", last(domains).getApexDomains()[0]);
        assertNotNull(provided(android.content.SharedPreferences.class)
                .getString(ConsumerApiConstants.Keys.enterpriseAppsEtagKey, null));
        assertEquals("com.partner.video", api.getEnterpriseApp().getApexApps()[0]);
    }

    @Test
    public void bannersArticlesAndArticleDetail() throws Exception {
        IConsumerApi api = provided(IConsumerApi.class);
        TestObserver<List<Banner>> banners = api.getBanners().test();
        TestObserver<List<Article>> articles = api.getArticles().test();
        TestObserver<ArticleDetails> detail = api.getArticleDetails().test();
        api.loadBanners("device-id", "ANDROID");
        api.refreshArticles();
        api.fetchArticleDetails("12");

        assertEquals("ARTICLE", last(banners).get(1).getBannerType());
        assertEquals("12", last(banners).get(1).getDetails().getExtra());
        assertEquals("New rewards in the shop", last(articles).get(1).getTitle());
        assertEquals("<p>Redeem your points for load and pins.</p>", last(detail).getBody());
        assertEquals(2, provided(BannerDao.class).getAll().size());
        assertEquals("Free data weekends", provided(ArticleDao.class).getAll().get(0).getTitle());
    }
}
