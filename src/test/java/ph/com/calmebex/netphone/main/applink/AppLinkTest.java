package ph.com.calmebex.netphone.main.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.calmebex.netphone.main.TabsTestApp.*;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.MainActivity;

/** The in-app browser, opened from Home's web banner, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {

    @BeforeClass
    public static void startServers() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stopServers() {
        stopServer();
    }

    @Test
    public void webBannerOpensThePageWithTheWhitelistExternalIntentsAndCallback() throws Exception {
        stub.reset();
        signIn("1000001");
        // on mobile data pages go through the app's proxy, which knows the user by its agent
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity a = open(0);
        ViewPager banners = a.findViewById(R.id.viewPagerBanners);
        waitFor(() -> banners.getAdapter().getCount() == 2 && banners.getChildCount() > 0);
        banners.getChildAt(0).findViewById(R.id.image_view).performClick();
        idle();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(AppLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18081/news", page.getStringExtra("free_access_url"));

        AppLinkActivity browser = Robolectric.buildActivity(AppLinkActivity.class, page).setup().get();
        WebView web = browser.findViewById(R.id.applink_web_view);
        assertEquals("http://127.0.0.1:18081/news", shadowOf(web).getLastLoadedUrl());
        assertEquals("1000001", web.getSettings().getUserAgentString());
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.shouldOverrideUrlLoading(web, "http://shop.partner.test/deals");
        idle();
        assertEquals("http://shop.partner.test/deals", shadowOf(web).getLastLoadedUrl());

        client.shouldOverrideUrlLoading(web, "http://elsewhere.test/");
        idle();
        assertEquals("http://elsewhere.test/", shadowOf(browser).getNextStartedActivity().getDataString());

        client.shouldOverrideUrlLoading(web, "tel:0917123456");
        idle();
        assertEquals("tel:0917123456", shadowOf(browser).getNextStartedActivity().getDataString());

        // a page reaching the callback URL closes the browser
        AppLinkActivity again = Robolectric.buildActivity(AppLinkActivity.class, page).setup().get();
        web = again.findViewById(R.id.applink_web_view);
        assertFalse(again.isFinishing());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, stub.setting("callbackUrl") + "?status=ok");
        idle();
        assertTrue(again.isFinishing());
    }
}
