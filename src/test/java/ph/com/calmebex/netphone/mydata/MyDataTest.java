package ph.com.calmebex.netphone.mydata;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.apex.model.AppEntry;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.myprofile.SidePages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.calmebex.netphone.myprofile.SidePages.await;
import static ph.com.calmebex.netphone.myprofile.SidePages.open;

@RunWith(RobolectricTestRunner.class)
public class MyDataTest {

    /** A partner app on the device that uses the network (MyDataPresenter keeps the first list it reads). */
    @Before
    public void installPartnerApp() {
        PackageInfo news = new PackageInfo();
        news.packageName = "com.partner.news";
        news.applicationInfo = new ApplicationInfo();
        news.applicationInfo.packageName = news.packageName;
        news.applicationInfo.uid = 10123;
        news.applicationInfo.nonLocalizedLabel = "Partner News";
        news.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(news);
        ReflectionHelpers.setStaticField(MyDataPresenter.class, "installedPackages", null);
    }

    @After
    public void releaseBuild() {
        System.clearProperty("buildconfig.debugBuild");
    }

    /** The apps the VPN blocks, as ApexService publishes them. */
    private static boolean blocks(ApexService apex, String packageName) {
        apex.pauseVpn();
        List<AppEntry> blocked = apex.observeApps().blockingFirst();
        for (AppEntry entry : blocked) {
            if (entry.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tappingAnAppBlocksItInTheVpnAndTappingAgainLetsItThrough() {

        ActivityController<MyDataActivity> controller = open(MyDataActivity.class, MainActivity::showMyData);
        MyDataActivity page = controller.get();
        ApexService apex = SidePages.apex;
        RecyclerView apps = page.findViewById(R.id.apps);
        await(() -> {
            for (AppEntryViewModel model : ((MyDataListAdapter) apps.getAdapter()).getItems()) {
                if ("com.partner.news".equals(model.packageName)) {
                    return true;
                }
            }
            return false;
        });
        apps.measure(0, 0);
        apps.layout(0, 0, 480, 4000);
        View row = null;
        for (int i = 0; i < apps.getChildCount(); i++) {
            TextView title = apps.getChildAt(i).findViewById(R.id.mydata_app_title);
            if (title != null && title.getText().toString().equals("Partner News")) {
                row = apps.getChildAt(i);
            }
        }
        assertFalse(blocks(apex, "com.partner.news"));
        row.performClick();
        assertTrue(blocks(apex, "com.partner.news"));
        row.performClick();
        assertFalse(blocks(apex, "com.partner.news"));
        controller.pause().stop().destroy();
    }

    @Test
    public void debugBuildEditsTheTestApps() {
        System.setProperty("buildconfig.debugBuild", "true");
        MyDataActivity page = open(MyDataActivity.class, MainActivity::showMyData).get();
        page.findViewById(R.id.textview_turn_on_app_management).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_apps)).setText("com.partner.a,\n com.partner.b");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_save).performClick();
        assertEquals(new HashSet<>(Arrays.asList("com.partner.a", "com.partner.b")), new MyDataPresenter().getAllowedPackages());
    }
}
