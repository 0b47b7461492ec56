package com.gartevex.glimpse.manager.alarmmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gartevex.glimpse.GlimpseLogger;
import com.gartevex.glimpse.manager.IScheduledSendPresenter;
import com.gartevex.glimpse.manager.ScheduledSendService;

/**
 * Runs one send pass per alarm on a worker thread, keeping the broadcast alive until it ends.
 */
public class ScheduledSendAlarmReceiver extends BroadcastReceiver implements ScheduledSendService {
    private PendingResult pendingResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        final IScheduledSendPresenter presenter = AnalyticsManagerAlarmManager.newPresenter(this);
        if (presenter == null) {
            return;
        }

        pendingResult = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.sendPending();
            }
        }, "GlimpseSend").start();
    }

    @Override
    public void onNoEvents() {
        GlimpseLogger.debug("No analytics events to send.");
    }

    @Override
    public void onSendFinished() {
        pendingResult.finish();
    }
}
