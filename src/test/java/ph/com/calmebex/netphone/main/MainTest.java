package ph.com.calmebex.netphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.calmebex.netphone.main.TabsTestApp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import ph.com.calmebex.netphone.AppStart;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.about.AboutActivity;
import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.apex.ShadowProtectingVpnService;
import ph.com.calmebex.netphone.apex.ShadowTunBuilder;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.faqs.FaqsActivity;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.main.freeaccess.FreeAccessFragment;
import ph.com.calmebex.netphone.main.policyupdate.PolicyUpdateView;
import ph.com.calmebex.netphone.main.home.HomeFragment;
import ph.com.calmebex.netphone.main.missions.MissionsFragment;
import ph.com.calmebex.netphone.main.shop.ShopFragment;
import ph.com.calmebex.netphone.myactivity.MyActivityActivity;
import ph.com.calmebex.netphone.mydata.MyDataActivity;
import ph.com.calmebex.netphone.myprofile.MyProfileActivity;
import ph.com.calmebex.netphone.newsandpromos.NewsAndPromosActivity;
import ph.com.calmebex.netphone.privacy.PrivacyActivity;
import ph.com.calmebex.netphone.referral.ReferralActivity;
import ph.com.calmebex.netphone.splash.SplashActivity;
import ph.com.calmebex.netphone.main.promoregister.PromoRegisterActivity;
import ph.com.calmebex.netphone.tutorial.TutorialCache;
import ph.com.calmebex.netphone.tutorial.TutorialState;
import ph.com.calmebex.netphone.tutorial.TutorialView;
import stubserver.StubServer;
import stubserver.apex.ApexTunnel;

/** The main shell after sign-in: tabs, drawer, overlays, dialogs, push extras and shortcuts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFusedLocationClient.class, instrumentedPackages = "com.google.android.gms.location")
public class MainTest {
    private StubServer stub;
    private boolean signedIn;

    @After
    public void stopServers() {
        stub.stop();
        AppStart.end();
    }

    /** Signs ana in, then starts the app again from the launcher with the given push extras ("destination", "extra"). */
    private AppCompatActivity main(String... push) throws Exception {
        if (stub == null) {
            stub = StubServer.start();
        }
        if (!signedIn) {
            AppStart.next(AppStart.signIn("ana", false));
            signedIn = true;
        }
        Intent launch = AppStart.launcher();
        for (int i = 0; i < push.length; i += 2) {
            launch.putExtra(push[i], push[i + 1]);
        }
        Activity main = AppStart.next(AppStart.launch(launch));
        AppStart.idle(1000);
        return (MainActivity) main;
    }

    private static String startedClass(Activity from) {
        return AppStart.started(from, 5000).getComponent().getClassName();
    }

    private static Class<?> tab(AppCompatActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.layout_container).getClass();
    }

    @Test
    public void bottomNavigationShowsEachTab() throws Exception {
        AppCompatActivity main = main();
        BottomNavigationView nav = main.findViewById(R.id.view_footer);
        int[] items = {R.id.navigation_free_access, R.id.navigation_missions, R.id.navigation_shop, R.id.navigation_home};
        Class<?>[] tabs = {FreeAccessFragment.class, MissionsFragment.class, ShopFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            AppStart.click(nav.findViewById(items[i]));
            AppStart.idle(300);
            assertEquals(tabs[i], tab(main));
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        AppCompatActivity main = main();
        int[] items = {R.id.drawer_group_view_header, R.id.drawer_text_view_my_data, R.id.drawer_text_view_news_and_promos,
                R.id.drawer_linear_layout_my_activity, R.id.drawer_text_view_refer_a_friend, R.id.drawer_text_view_about,
                R.id.drawer_text_view_faqs};
        Class<?>[] screens = {MyProfileActivity.class, MyDataActivity.class, NewsAndPromosActivity.class,
                MyActivityActivity.class, ReferralActivity.class, AboutActivity.class, FaqsActivity.class};
        for (int i = 0; i < items.length; i++) {
            AppStart.click(main.findViewById(items[i]));
            assertEquals(screens[i].getName(), startedClass(main));
        }
    }

    @Test
    public void logoutDialogSignsOutToSplash() throws Exception {
        AppCompatActivity main = main();
        AppStart.click(main.findViewById(R.id.drawer_group_login_or_logout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppStart.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        Intent splash = AppStart.started(main, 5000);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), startedClass(AppStart.launch(splash)));
    }

    @Test
    public void closedMainUnbindsTheApexService() throws Exception {
        main();
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        ServiceConnection apex = ReflectionHelpers.getField(closed.get(), "apexConnection");
        assertTrue(shadowOf(closed.get().getApplication()).getBoundServiceConnections().contains(apex));
        closed.pause().stop().destroy();
        assertFalse(shadowOf(closed.get().getApplication()).getBoundServiceConnections().contains(apex));
    }

    @Test
    public void startupCarouselCardOpensItsPage() throws Exception {
        AppCompatActivity main = main();
        View startup = main.findViewById(R.id.view_startup);
        assertEquals(View.VISIBLE, startup.getVisibility());
        assertNull(dialog(main.getString(R.string.space_update_title)));
        ((RecyclerView) main.findViewById(R.id.recyclerViewStartup)).scrollToPosition(cards(main).indexOf(3L));
        AppStart.idle(100);
        AppStart.click(TabsTestApp.text(startup, main.getString(R.string.startup_text_button_continuetogeneric)));
        assertEquals(ReferralActivity.class.getName(), startedClass(main));
        AppStart.idle(1000);
        assertEquals(View.GONE, startup.getVisibility());
    }

    /** A tap at the middle of target, as a finger on the tutorial overlay that covers the window. */
    private static void touch(View overlay, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0));
        AppStart.idle(20);
    }

    /** The ids of the startup carousel's cards. */
    private static List<Long> cards(AppCompatActivity main) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(R.id.recyclerViewStartup)).getAdapter();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter.getItemId(i));
        }
        return ids;
    }

    @Test
    public void startupCardZeroStartsTheTutorial() throws Exception {
        AppCompatActivity main = main();
        assertTrue(cards(main).contains(0L));
        AppStart.click(TabsTestApp.text(main.findViewById(R.id.view_startup),
                main.getString(R.string.startup_text_120smartblast_button)));
        AppStart.idle(500);
        View tutorial = TabsTestApp.find(main.getWindow().getDecorView(), TutorialView.class, v -> true);
        AppStart.click(tutorial.findViewById(R.id.buttonTutorialContinueFinish));
        assertEquals(1, new TutorialCache().getValue().getStage());
        View missions = main.findViewById(R.id.navigation_missions);
        touch(tutorial, missions);
        assertEquals(2, new TutorialCache().getValue().getStage());
        AppStart.click(missions);
        RecyclerView list = main.findViewById(R.id.mission_recyclerview);
        for (int i = 0; i < 100 && new TutorialCache().getValue().getStage() == 2; i++) {
            AppStart.idle(100);
            if (list.getChildCount() > 0) {
                touch(tutorial, list.getChildAt(list.getChildCount() <= 1 ? 0 : 1));
            }
        }
        assertEquals(3, new TutorialCache().getValue().getStage());
        assertEquals(View.GONE, tutorial.getVisibility());
    }

    @Test
    public void closedTutorialGetsNoStartupCardZero() throws Exception {
        new TutorialCache().setValue(new TutorialState(true, 99999));
        AppCompatActivity main = main();
        List<List<Mission>> missions = new ArrayList<>();
        TabsTestApp.consumerApi().getMissions().subscribe(missions::add);
        for (int i = 0; i < 100 && missions.isEmpty(); i++) {
            AppStart.idle(100);
        }
        AppStart.idle(100);
        assertTrue(!missions.get(0).isEmpty() && !cards(main).isEmpty());
        assertFalse(cards(main).contains(0L));
    }

    @Test
    public void closingStartupShowsPolicyUpdateDialog() throws Exception {
        AppCompatActivity main = main();
        main.onBackPressed();
        AppStart.idle(1000);
        assertEquals(View.GONE, main.findViewById(R.id.view_startup).getVisibility());
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PolicyUpdateView && policy.isShowing());
        AppStart.click(policy.findViewById(R.id.text_view_policy_link));
        assertEquals(PrivacyActivity.class.getName(), startedClass(main));
    }

    /** The DFP banner shows the stand-in's ad with its close button; the close hides both. */
    @Test
    public void bannerShowsUntilItsCloseHidesIt() throws Exception {
        AppCompatActivity main = main();
        View banner = main.findViewById(R.id.adView);
        View close = banner.findViewById(R.id.close_button);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        AppStart.click(close);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, close.getVisibility());
    }

    @Test
    public void locationIsPassedToAnalytics() throws Exception {
        MainActivity main = (MainActivity) main();
        java.lang.reflect.Field latitude = main.analyticsManager.getClass().getDeclaredField("latitude");
        latitude.setAccessible(true);
        assertEquals("" + ShadowFusedLocationClient.LATITUDE, latitude.get(main.analyticsManager));
    }

    @Test
    public void pushForTabOpensThatTab() throws Exception {
        AppCompatActivity main = main("destination", "MAIN_SHOP");
        assertEquals(ShopFragment.class, tab(main));
    }

    @Test
    public void pushForPageOpensThatPage() throws Exception {
        assertEquals(NewsAndPromosActivity.class.getName(), startedClass(main("destination", "SIDE_NEWS")));
        Intent promo = AppStart.started(main("destination", "PROMO", "extra", "raffle"), 5000);
        assertEquals(PromoRegisterActivity.class.getName(), promo.getComponent().getClassName());
    }

    @Test
    public void shortcutsOpenTheirTabs() throws Exception {
        AppCompatActivity main = main();
        List<ShortcutInfo> shortcuts = main.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(3, shortcuts.size());
        Class<?>[] tabs = {null, FreeAccessFragment.class, MissionsFragment.class, ShopFragment.class};
        for (ShortcutInfo shortcut : shortcuts) {
            AppCompatActivity fromShortcut = (AppCompatActivity) AppStart.launch(shortcut.getIntent());
            AppStart.idle(500);
            assertEquals(tabs[shortcut.getIntent().getIntExtra(MainActivity.EXTRA_ACTIVE_TAB, 0)], tab(fromShortcut));
        }
    }

    @Test
    public void forcedUpdateDialogOpensStore() throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject update = data.getAsJsonArray("updates").get(0).getAsJsonObject();
        update.addProperty("version_code", 4092);
        update.addProperty("is_mandatory", 1);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        stub = StubServer.start(file.getPath());
        AppCompatActivity main = main();
        AppStart.click(dialog(main.getString(R.string.space_update_title)).findViewById(R.id.button));
        Intent store = AppStart.started(main, 2000);
        assertTrue(store.getDataString(), store.getDataString().contains("ph.com.calmebex.netphone"));
    }

    @Test
    @Config(shadows = {ShadowTunBuilder.class, ShadowProtectingVpnService.class})
    public void freeAccessSwitchConnectsApex() throws Exception {
        AppCompatActivity main = main();
        ApexTunnel tunnel = new ApexTunnel(stub::isApexToken);
        tunnel.start();
        try {
            List<Integer> states = new ArrayList<>();
            AppStart.apexService.observeState().subscribe(s -> states.add(s.value));
            AppStart.click(main.findViewById(R.id.drawer_switch_compat_free_access));
            Intent consent = AppStart.started(main, 2000);
            shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
            for (int i = 0; i < 100 && !states.contains(ApexService.State.CONNECTED); i++) {
                AppStart.idle(100);
            }
                assertTrue(states.contains(ApexService.State.CONNECTING));
            assertTrue(states.contains(ApexService.State.CONNECTED));
        } finally {
            AppStart.apexService.stopVpn();
            AppStart.idle(500);
            tunnel.stop();
        }
    }
}
