package ph.com.calmebex.netphone.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.calmebex.netphone.Managers;
import ph.com.calmebex.netphone.updater.model.Update;
import stubserver.StubServer;

/**
 * The update check MainPresenter turns into a forced-update dialog (version code above
 * 4091 and mandatory; managers-data.json serves 4092, mandatory). The dialog is the shell's.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdaterSourceTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/managers-data.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void updateCheckGivesTheVersionAndMandatoryFlag() throws Exception {
        IUpdaterSource updater = Managers.get(IUpdaterSource.class);
        List<Update> updates = Collections.synchronizedList(new ArrayList<>());
        updater.getUpdateObservable().subscribe(updates::add);

        updater.checkForUpdate("ph.com.calmebex.netphone");

        Managers.await(() -> !updates.isEmpty());
        assertEquals(4092, updates.get(0).getVersionCode());
        assertEquals(1, updates.get(0).getIsMandatory());
    }

    @Test
    public void unknownPackageIsAnUpdateError() throws Exception {
        IUpdaterSource updater = Managers.get(IUpdaterSource.class);
        List<Object> errors = Collections.synchronizedList(new ArrayList<>());
        updater.getUpdateErrorObservable().subscribe(errors::add);

        updater.checkForUpdate("com.unknown.app");

        Managers.await(() -> !errors.isEmpty());
        assertTrue(errors.get(0).toString(), errors.get(0).toString().contains("code=404"));
    }
}
