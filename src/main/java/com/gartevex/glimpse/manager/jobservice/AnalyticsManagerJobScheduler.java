package com.gartevex.glimpse.manager.jobservice;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.gartevex.glimpse.AnalyticsEvent;
import com.gartevex.glimpse.GlimpseLogger;
import com.gartevex.glimpse.manager.AnalyticsManager;
import com.gartevex.glimpse.manager.ScheduledSendPresenter;
import com.gartevex.glimpse.manager.ScheduledSendService;
import com.gartevex.glimpse.network.http.HttpAnalyticsSender;
import com.gartevex.glimpse.storage.file.FileAnalyticsStorage;

import java.util.concurrent.TimeUnit;

/**
 * Stores events in files and sends them from a periodic JobScheduler job
 * ({@link ScheduledSendJobService}) whenever a network is available. Used from API 24.
 */
@TargetApi(Build.VERSION_CODES.N)
public class AnalyticsManagerJobScheduler implements AnalyticsManager {
    static final int JOB_ID = 0x611695;
    private static final long SEND_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(15);

    /**
     * The manager of the last Glimpse build; the job service, started by the system, sends
     * through it.
     */
    private static AnalyticsManagerJobScheduler current;

    private Context context;
    private FileAnalyticsStorage storage;
    private HttpAnalyticsSender sender;

    public AnalyticsManagerJobScheduler(Context context, FileAnalyticsStorage storage, HttpAnalyticsSender sender) {
        this.context = context.getApplicationContext();
        this.storage = storage;
        this.sender = sender;
        current = this;
    }

    /**
     * Null when Glimpse was not built in this process.
     */
    static ScheduledSendPresenter newPresenter(ScheduledSendService service) {
        AnalyticsManagerJobScheduler manager = current;
        return manager == null ? null : new ScheduledSendPresenter(service, manager.sender, manager.storage);
    }

    /**
     * A job already pending keeps its period, so an app start does not push the next send back.
     */
    @Override
    public void schedule() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler.getPendingJob(JOB_ID) != null) {
            return;
        }

        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, ScheduledSendJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(SEND_INTERVAL_MILLIS)
                .build();
        if (scheduler.schedule(job) != JobScheduler.RESULT_SUCCESS) {
            GlimpseLogger.error("Could not schedule analytics sending.");
        }
    }

    @Override
    public void enqueue(AnalyticsEvent event) {
        if (!storage.store(event)) {
            GlimpseLogger.error("Could not store analytics event.");
        }
    }
}
