package com.gartevex.glimpse.manager.jobservice;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.gartevex.glimpse.GlimpseLogger;
import com.gartevex.glimpse.manager.IScheduledSendPresenter;
import com.gartevex.glimpse.manager.ScheduledSendService;

/**
 * Runs one send pass per job on a worker thread and finishes the job when the pass ends. Items a
 * failed pass leaves stored go with the next period.
 */
@TargetApi(Build.VERSION_CODES.N)
public class ScheduledSendJobService extends JobService implements ScheduledSendService {
    private JobParameters params;

    @Override
    public boolean onStartJob(JobParameters params) {
        final IScheduledSendPresenter presenter = AnalyticsManagerJobScheduler.newPresenter(this);
        if (presenter == null) {
            return false;
        }

        this.params = params;
        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.sendPending();
            }
        }, "GlimpseSend").start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void onNoEvents() {
        GlimpseLogger.debug("No analytics events to send.");
    }

    @Override
    public void onSendFinished() {
        jobFinished(params, false);
    }
}
