/*
 * Turns each incoming Firebase push message into a system notification whose tap opens an activity
 * chosen from the login state and the message data. onCreate injects the profile source and
 * analytics and, from Android O on, registers the channel that the builder later posts to.
 * onMessageReceived then calls showNotification and records an analytics event. showNotification
 * takes the title and body from the message's notification part, with fallbacks. It picks
 * MainActivity with a tab or destination, LoginActivity or SplashActivity, and posts under one
 * fixed id.
 */
package ph.com.calmebex.netphone.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.splash.SplashActivity;

import timber.log.Timber;

public class NotificationService extends FirebaseMessagingService {

  @Inject
  IProfileSource profileSource;

  @Inject
  IAnalyticsManager analytics;


  /**
   * Returns the payload value for key, or defaultValue when the payload is null or lacks the key;
   * a key that is present with a null value yields null.
   */
  private String getExtra(Map<String, String> payload, String key, String defaultValue){
    if (payload != null && payload.containsKey(key)) {
      return payload.get(key);
    } else {
      return defaultValue;
    }
  }

  private void showNotification(RemoteMessage remoteMessage) {

    // A data-only message has no notification part, so the title falls back to Freenet and the
    // body to an empty string.
    String title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null;
    String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;

    //** Construct notification
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "ph.com.calmebex.netphone")
      .setContentTitle(title != null ? title : "Freenet")
      .setContentText(body != null ? body : "")
      .setSmallIcon(R.drawable.ic_stat_android)
      .setColor(ContextCompat.getColor(this, R.color.notification_icon_bg))
      .setAutoCancel(true);


    //** Construct intent. Basically, we need to open MainActivity, LoginActivity or SplashActivity.
    Intent intent;
    if (profileSource != null && profileSource.isLoggedIn()) {
      String destinationPage = getExtra(remoteMessage.getData(), "destination", "MAIN_HOME");
      String destinationPagePayload = getExtra(remoteMessage.getData(), "extra", null);

      intent = new Intent(this, MainActivity.class);
      // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK with
      // CLEAR_TOP drops the existing task so MainActivity starts fresh with these extras.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra(MainActivity.EXTRA_LOG_NOTIFICATION, true);

      // destination is read again with the same default, so a missing key opens tab 0. MAIN_SHOP,
      // for example, selects tab 3, while any other value is passed on as EXTRA_DESTINATION_PAGE
      // together with its optional payload.
      switch (getExtra(remoteMessage.getData(), "destination", "MAIN_HOME")){
        case "MAIN_HOME":
          intent.putExtra(MainActivity.EXTRA_ACTIVE_TAB, 0);
          break;
        case "MAIN_FREE_ACCESS":
          intent.putExtra(MainActivity.EXTRA_ACTIVE_TAB, 1);
          break;
        case "MAIN_MISSIONS":
          intent.putExtra(MainActivity.EXTRA_ACTIVE_TAB, 2);
          break;
        case "MAIN_SHOP":
          intent.putExtra(MainActivity.EXTRA_ACTIVE_TAB, 3);
          break;
        default:
          intent.putExtra(MainActivity.EXTRA_DESTINATION_PAGE, destinationPage);
          if(destinationPagePayload != null) { //forward extra only if it exists
            intent.putExtra(MainActivity.EXTRA_DESTINATION_PAGE_PAYLOAD, destinationPagePayload);
          }
          break;
      }
    } else if (profileSource != null && !profileSource.isLoggedIn()){
      intent = new Intent(this, LoginActivity.class);
      intent.putExtra(LoginActivity.EXTRA_LOG_NOTIFICATION, true);
    } else {
      // This branch is reached only when profileSource is null, and the tap then falls back to the
      // splash activity.
      intent = new Intent(this, SplashActivity.class);
    }

    // FLAG_ONE_SHOT lets the tap fire only once. From Android 12 a PendingIntent must also say
    // whether it is mutable. FLAG_UPDATE_CURRENT puts this push's extras into the PendingIntent
    // that an earlier push left under the same request code, so the shown notification opens
    // its own page.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    mBuilder.setContentIntent(pendingIntent);

    NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    if (mNotificationManager != null) {
      // The fixed notification id 6 means each new push replaces the one still showing rather than
      // adding another.
      mNotificationManager.notify(6, mBuilder.build());
    }
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    Timber.d("onMessageReceived");
    // analytics must have been injected in onCreate, otherwise trackEvent throws after the
    // notification has already been posted.
    if (remoteMessage != null) {
      showNotification(remoteMessage);
      analytics.trackEvent("push_notif_received");
    }
  }

  @Override
  public void onMessageSent(String s) {
    super.onMessageSent(s);
    Timber.d("onMessageSent");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Timber.d("onCreate");
    // Injection has to happen before any message arrives, because showNotification reads
    // profileSource and onMessageReceived uses analytics.
    FreenetApplication.getApplicationComponent().inject(this);
    // The channel id must equal the one the builder passes, or notifications on Android O and
    // later are not shown; its visible name is the fully qualified class name.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      //Android O requires a Notification Channel.
      CharSequence name = NotificationService.class.getName();
      // Create the channel for the notification
      NotificationChannel mChannel =
        new NotificationChannel("ph.com.calmebex.netphone", name,
          NotificationManager.IMPORTANCE_DEFAULT);

      // Set the Notification Channel for the Notification Manager.
      mChannel.enableVibration(true);
      NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

      // This runs on every service creation; creating a channel again with the same id keeps the
      // existing one.
      if (notificationManager != null) {
        notificationManager.createNotificationChannel(mChannel);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Timber.d("onDestroy");
  }
}
