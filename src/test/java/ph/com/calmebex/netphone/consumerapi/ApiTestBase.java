package ph.com.calmebex.netphone.consumerapi;

import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import javax.inject.Provider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.BaseDao;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.consumerapi.article.ArticleDao;
import ph.com.calmebex.netphone.consumerapi.banner.BannerDao;
import ph.com.calmebex.netphone.consumerapi.freeaccess.CompanyDao;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.rewards.MissionDao;
import ph.com.calmebex.netphone.consumerapi.rewards.MissionHistoryDao;
import ph.com.calmebex.netphone.consumerapi.shop.PurchaseHistoryDao;
import ph.com.calmebex.netphone.consumerapi.shop.RewardDao;
import ph.com.calmebex.netphone.consumerapi.subscription.PackageDao;
import stubserver.StubServer;

/**
 * The API tests' common ground: the stand-in servers, the objects the application's Dagger
 * component provides, and a sign-in as the app does it. Rx io() work runs on the calling thread,
 * so each call has finished when it returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpApis() throws Exception {
        server.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // the consumer database helper is a process-wide singleton: rows outlive a test
        for (Class<? extends BaseDao<?>> dao : Arrays.<Class<? extends BaseDao<?>>>asList(ArticleDao.class, BannerDao.class,
                CompanyDao.class, MissionDao.class, MissionHistoryDao.class, PackageDao.class,
                PurchaseHistoryDao.class, RewardDao.class)) {
            provided(dao).deleteAll();
        }
    }

    @After
    public void tearDownApis() {
        RxJavaPlugins.reset();
    }

    /** The instance of type that the application's Dagger component provides. */
    @SuppressWarnings("unchecked")
    protected static <T> T provided(Class<T> type) throws Exception {
        Object component = FreenetApplication.getApplicationComponent();
        for (Field f : component.getClass().getDeclaredFields()) {
            if (f.getType() == Provider.class && f.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] == type) {
                f.setAccessible(true);
                return ((Provider<T>) f.get(component)).get();
            }
        }
        throw new AssertionError("nothing provides " + type);
    }

    /** The last value the observer got (it must have got one). */
    protected static <T> T last(TestObserver<T> t) {
        ShadowLooper.idleMainLooper();
        assertTrue("no value arrived; errors " + t.errors(), t.valueCount() > 0);
        return t.values().get(t.valueCount() - 1);
    }

    /** The browser step of sign-in: the accounts server's redirect carries the code. */
    protected static String authCode(String user) throws Exception {
        URL url = new URL(BuildConfigUtil.getAccountsApiUrl() + "oauth2/authorize?response_type=code&client_id="
                + URLEncoder.encode(BuildConfigUtil.getSsoKey(), "UTF-8") + "&redirect_uri="
                + URLEncoder.encode(BuildConfigUtil.getSsoScheme(), "UTF-8") + "&user=" + user);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        c.disconnect();
        return location.substring(location.indexOf("code=") + 5);
    }

    /** Signs user in as the login and splash screens do: SSO token, then the profile. */
    protected static Profile signIn(String user) throws Exception {
        IConnectApi connectApi = provided(IConnectApi.class);
        TestObserver<Token> token = connectApi.observeToken().test();
        connectApi.loginWithAuthCode(authCode(user));
        IProfileSource profileSource = provided(IProfileSource.class);
        TestObserver<Profile> profile = profileSource.observeProfile().test();
        profileSource.refreshProfile(last(token).getAccessToken());
        return last(profile);
    }

    /** Signs user in and gets the consumer access token, as MainPresenter does. */
    protected static String consumerToken(String user) throws Exception {
        IConsumerApi consumerApi = provided(IConsumerApi.class);
        consumerApi.authenticate(signIn(user).getSsoId());
        return consumerApi.getAccessToken().getAccessToken();
    }
}
