// Stand-in for Firebase Cloud Messaging's service: a plain Service whose subclasses are handed messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called with each message delivered to this service. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called with the id of each upstream message once sent. */
    public void onMessageSent(String msgId) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
