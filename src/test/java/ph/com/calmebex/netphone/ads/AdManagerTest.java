package ph.com.calmebex.netphone.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.calmebex.netphone.Managers;
import ph.com.calmebex.netphone.R;

/** The ad unit chosen for a screen; no ad offline or once that ad was closed. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> units = new ArrayList<>();
    private IAdManager ads;

    @Before
    public void setUp() throws Exception {
        ads = Managers.get(IAdManager.class);
        ads.getAdUnits().subscribe(unit -> units.add(unit.getAdUnitId()));
    }

    private String request(int id) {
        ads.requestAd(id);
        return units.get(units.size() - 1);
    }

    @Test
    public void eachScreenGetsItsAdUnit() {
        assertEquals(app.getString(R.string.ad_unit_home), request(1));
        assertEquals(app.getString(R.string.ad_unit_free_access_200), request(2));
        assertEquals(app.getString(R.string.ad_unit_free_access_205), request(205));
        assertEquals(app.getString(R.string.ad_unit_shop), request(4));
        assertEquals(app.getString(R.string.ad_unit_app_link), request(6));
    }

    @Test
    public void closedAdIsNotRequestedAgain() {
        request(3);
        ads.recordAdShown();

        assertEquals("no ads", request(3));
        assertEquals(app.getString(R.string.ad_unit_news_and_promos), request(5));
    }

    @Test
    public void noAdOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        assertEquals("no ads", request(1));
    }
}
