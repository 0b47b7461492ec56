package ph.com.calmebex.netphone.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.calmebex.netphone.Managers;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.main.MainActivity;

/**
 * A push becomes notification 6, opening the tab or page its data names for a signed-in user, else Login;
 * a second push before the tap opens its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private Intent push(boolean signedIn, Map<String, String> data) throws Exception {
        if (signedIn) {
            Managers.get(IProfileSource.class).saveProfile(new Profile("1000001", "Ana", "Reyes", "ana", null,
                    "639170000001", null, "GLOBE", null, null, null, Collections.<String>emptyList()));
        }
        NotificationService service = Robolectric.setupService(NotificationService.class);
        service.onMessageReceived(new RemoteMessage(data, "Promo", "New missions"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(6);
        assertEquals("ph.com.calmebex.netphone", notification.getChannelId());
        assertEquals("Promo", shadowOf(notification).getContentTitle());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void signedInUserIsTakenToTheNamedTab() throws Exception {
        Intent open = push(true, Map.of("destination", "MAIN_MISSIONS"));
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra(MainActivity.EXTRA_ACTIVE_TAB, -1));
    }

    @Test
    public void otherDestinationIsPassedOnAsAPageWithItsExtra() throws Exception {
        Intent open = push(true, Map.of("destination", "MY_DATA", "extra", "com.partner.news"));
        assertEquals("MY_DATA", open.getStringExtra(MainActivity.EXTRA_DESTINATION_PAGE));
        assertEquals("com.partner.news", open.getStringExtra(MainActivity.EXTRA_DESTINATION_PAGE_PAYLOAD));
    }

    @Test
    public void secondPushBeforeTheTapOpensItsOwnPage() throws Exception {
        push(true, Map.of("destination", "ARTICLE", "extra", "11"));
        Intent open = push(true, Map.of("destination", "ARTICLE", "extra", "12"));
        assertEquals("12", open.getStringExtra(MainActivity.EXTRA_DESTINATION_PAGE_PAYLOAD));
    }

    @Test
    public void guestIsTakenToLogin() throws Exception {
        Intent open = push(false, Map.of("destination", "MAIN_SHOP"));
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra(LoginActivity.EXTRA_LOG_NOTIFICATION, false));
    }
}
