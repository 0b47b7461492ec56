package com.gartevex.glimpse.manager.alarmmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.gartevex.glimpse.AnalyticsEvent;
import com.gartevex.glimpse.GlimpseLogger;
import com.gartevex.glimpse.manager.AnalyticsManager;
import com.gartevex.glimpse.manager.ScheduledSendPresenter;
import com.gartevex.glimpse.manager.ScheduledSendService;
import com.gartevex.glimpse.network.http.HttpAnalyticsSender;
import com.gartevex.glimpse.storage.file.FileAnalyticsStorage;

/**
 * Stores events in files and sends them from a repeating alarm
 * ({@link ScheduledSendAlarmReceiver}). Used below API 24.
 */
public class AnalyticsManagerAlarmManager implements AnalyticsManager {
    /**
     * The manager of the last Glimpse build; the alarm receiver sends through it.
     */
    private static AnalyticsManagerAlarmManager current;

    private Context context;
    private FileAnalyticsStorage storage;
    private HttpAnalyticsSender sender;

    public AnalyticsManagerAlarmManager(Context context, FileAnalyticsStorage storage, HttpAnalyticsSender sender) {
        this.context = context.getApplicationContext();
        this.storage = storage;
        this.sender = sender;
        current = this;
    }

    /**
     * Null when Glimpse was not built in this process.
     */
    static ScheduledSendPresenter newPresenter(ScheduledSendService service) {
        AnalyticsManagerAlarmManager manager = current;
        return manager == null ? null : new ScheduledSendPresenter(service, manager.sender, manager.storage);
    }

    /**
     * An alarm already set keeps its time, so an app start does not push the next send back.
     */
    @Override
    public void schedule() {
        Intent intent = new Intent(context, ScheduledSendAlarmReceiver.class);
        if (PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE) != null) {
            return;
        }

        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, operation);
    }

    @Override
    public void enqueue(AnalyticsEvent event) {
        if (!storage.store(event)) {
            GlimpseLogger.error("Could not store analytics event.");
        }
    }
}
