/*
 * Posts and cancels the app's notifications through the Android notification service under three
 * ids. Id 1 is for data usage and opens MyDataActivity when tapped, id 3 is for alerts and has no
 * tap action, and id 5 is the login prompt, which opens LoginActivity. Data and alert
 * notifications go through postNotification, while the login prompt goes through
 * showVibratingNotification, which adds vibration and priority and makes it ongoing. From Android
 * O, the constructor builds a channel with id "ph.com.calmebex.netphone", which is registered on
 * every service lookup. createBuilder uses the same id, so the two strings must stay equal.
 */
package ph.com.calmebex.netphone.apex.service.managers;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.mydata.MyDataActivity;

public class NotificationManager {

    /**
     * Shown to the user as the channel name on Android O and later; it is this class's fully
     * qualified name.
     */
    public static final String channelName = NotificationManager.class.getName();

    /**
     * An Android vibration pattern in milliseconds: wait, vibrate, pause, vibrate.
     */
    private static final long[] vibratePattern = new long[] {0, 500, 300, 500};

    private Context context;
    /**
     * Stays null below Android O, where getNotificationService doesn't use it.
     */
    private NotificationChannel channel;

    public NotificationManager(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = createChannel();
        }
    }

    /**
     * From Android O the builder needs the channel id, which must match the one in createChannel.
     */
    private NotificationCompat.Builder createBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationCompat.Builder(context, "ph.com.calmebex.netphone");
        } else {
            return new NotificationCompat.Builder(context);
        }
    }

    private void cancelNotification(int id) {
        android.app.NotificationManager notificationManager = getNotificationService(context);
        notificationManager.cancel(id);
    }

    /**
     * setAutoCancel dismisses the notification when it is tapped. Without a pendingIntent, tapping
     * opens nothing.
     */
    private void postNotification(int id, String title,
                                  String content, int smallIcon, int largeIcon, int color, PendingIntent pendingIntent) {
        android.app.NotificationManager notificationManager = getNotificationService(context);
        NotificationCompat.Builder builder  = createBuilder(context)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle((CharSequence) title)
                .setContentText(content)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        // The accent color applies only from Lollipop, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(context.getResources().getColor(color));
        }

        if (pendingIntent!=null) {
            builder.setContentIntent(pendingIntent);
        }

        notificationManager.notify(id, builder.build());
    }

    /**
     * On Android O and later, the channel is registered before anything is posted, because
     * notifications sent to an unregistered channel are not shown. Registering an existing channel
     * again leaves the user's settings for it in place.
     */
    private android.app.NotificationManager getNotificationService(Context context) {
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        return notificationManager;
    }

    private void showResourceNotification(int id, int resourceId, PendingIntent pendingIntent) {
        showVibratingNotification(id, context.getString(R.string.app_name),
                context.getString(resourceId), R.drawable.ic_notification, R.drawable.freenet_indicator,
                R.color.white, pendingIntent);
    }

    /**
     * Unlike postNotification, it sets vibration, priority and ongoing, so the user can't swipe it
     * away. setAutoCancel still removes it when it is tapped.
     */
    private void showVibratingNotification(int id, String title,
                                           String content, int smallIcon, int largeIcon, int color, PendingIntent pendingIntent) {
        android.app.NotificationManager notificationManager = getNotificationService(context);
        NotificationCompat.Builder builder = createBuilder(context)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle((CharSequence) title)
                .setContentText(content)
                .setAutoCancel(true)
                .setVibrate(vibratePattern)
                .setOngoing(true)
                .setPriority(2)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(context.getResources().getColor(color));
        }

        if (pendingIntent!=null) {
            builder.setContentIntent(pendingIntent);
        }

        notificationManager.notify(id, builder.build());
    }

    /**
     * Id 1 is the data notification posted by showDataUsageNotification.
     */
    private void cancelDataNotification() {
        cancelNotification(1);
    }

    /**
     * Id 3 is the alert posted by showWarningNotification.
     */
    private void cancelAlertNotification() {
        cancelNotification(3);
    }

    /**
     * Uses default importance with vibration and lights. VISIBILITY_PRIVATE shows only a redacted
     * form on a secure lock screen.
     */
    @TargetApi(26)
    private NotificationChannel createChannel() {
        NotificationChannel channel = new NotificationChannel(
                "ph.com.calmebex.netphone", channelName, android.app.NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableVibration(true);
        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        return channel;
    }

    public void showDefaultNotification() {
        showDataUsageNotification(R.string.available_balance, false);
    }

    public void showCustomNotification(int id, int message, PendingIntent pendingIntent) {
        postNotification(id, context.getString(R.string.app_name),
                context.getString(message), R.drawable.ic_notification, R.drawable.freenet_indicator,
                R.color.white, pendingIntent);
    }

    /**
     * Both this method and showLoginNotification use request code 0, but their intents target
     * different activities, so their PendingIntents stay distinct. FLAG_UPDATE_CURRENT refreshes
     * an existing matching one.
     */
    public void showDataUsageNotification(int message, boolean alert) {
        Intent resultIntent = new Intent(context, MyDataActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        // Reusing id 1 replaces a data notification that is already shown instead of adding
        // another.
        showCustomNotification(1, message, pendingIntent);
    }

    public void showWarningNotification() {
        showCustomNotification(3,
                R.string.notification_alert_message, null);
    }

    public void showLoginNotification() {
        Intent resultIntent = new Intent(context, LoginActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        showResourceNotification(5,
                R.string.notification_login_message, pendingIntent);
    }

    public void dismissDataNotification() {
        cancelDataNotification();
    }

    public void dismissAlertNotification() {
        cancelAlertNotification();
    }

    /**
     * Removes the data and the alert notifications.
     */
    public void clearNotifications() {
        // The login notification, id 5, is left in place.
        cancelDataNotification();
        cancelAlertNotification();
    }

}
