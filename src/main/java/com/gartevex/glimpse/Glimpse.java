/*
 * Holds the single analytics entry point. The Builder wires together an environment, an HTTP
 * sender, file storage and a scheduler-backed manager, then stores the result as the static
 * instance that every static method reaches through getInstance. Tracked events go straight into
 * the manager's queue, and sending happens later on the schedule set up at construction. A session
 * is just a random UUID kept on the instance, and all static calls throw IllegalStateException
 * until build has succeeded.
 */
package com.gartevex.glimpse;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.gartevex.glimpse.manager.AnalyticsManager;
import com.gartevex.glimpse.manager.alarmmanager.AnalyticsManagerAlarmManager;
import com.gartevex.glimpse.manager.jobservice.AnalyticsManagerJobScheduler;
import com.gartevex.glimpse.network.http.HttpAnalyticsSender;
import com.gartevex.glimpse.network.http.HttpClient;
import com.gartevex.glimpse.storage.file.FileAnalyticsStorage;
import com.gartevex.glimpse.storage.file.LocalFileManager;

import java.util.HashMap;
import java.util.UUID;

public class Glimpse {
    private static Glimpse instance;
    private int logLevel = 1;
    private HashMap<Class, Kit> kits = new HashMap<>();
    private String sessionId;
    private AnalyticsManager analyticsManager;
    private Environment environment;

    /**
     * Order matters here. Logging is configured first so the kit registration messages obey the
     * chosen level. The tracking ID check runs before scheduling, so a missing ID throws before
     * any send work is scheduled and the static instance keeps its previous value.
     */
    Glimpse(int logLevel, AnalyticsManager analyticsManager, Environment environment, Kit... kits) {
        this.logLevel = logLevel;
        this.analyticsManager = analyticsManager;
        this.environment = environment;
        configureLogging(logLevel);
        initKits(kits);
        validateEnvironment();
        scheduleSending();
    }

    public static Glimpse getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Glimpse not born yet.");
        }

        return instance;
    }

    private void configureLogging(int logLevel) {
        // Only Log.VERBOSE (2) turns logging on; the builder default of 1 leaves it off.
        GlimpseLogger.setEnabled(logLevel == Log.VERBOSE);
    }

    public static void track(AnalyticsEvent event) {
        getInstance().queueEvent(event);
    }

    private void initKits(Kit... kits) {
        for (Kit kit : kits) {
            GlimpseLogger.debug("Glimpse Initialize Kit: " + kit.getClass().getName());
            // Kits are keyed by class, so when two kits share a class only the last one is kept.
            this.kits.put(kit.getClass(), kit);
        }
    }

    private void queueEvent(AnalyticsEvent event) {
        analyticsManager.enqueue(event);
    }

    public static boolean startSession() {
        // A non-empty ID means a session is running; after stopSession the ID is an empty string,
        // so a new session can start.
        if (getSessionId() != null && !getSessionId().isEmpty()) {
            GlimpseLogger.error("Session already started.");
            return false;
        }

        getInstance().sessionId = UUID.randomUUID().toString();
        return true;
    }

    public static void stopSession() {
        // Stopping without an active session only logs a warning, and the ID is still reset to
        // empty.
        if (getSessionId() == null || getSessionId().isEmpty()) {
            GlimpseLogger.warn("No session was stopped.");
        }

        getInstance().sessionId = "";
    }

    public static String getSessionId() {
        return getInstance().sessionId;
    }

    private void validateEnvironment() {
        if (environment == null || environment.getTrackingId() == null || environment.getTrackingId().isEmpty()) {
            throw new RuntimeException("Glimpse Tracking ID not provided.");
        }
    }

    private void scheduleSending() {
        analyticsManager.schedule();
    }

    Environment getEnvironment() {
        return environment;
    }

    public static class Builder {
        private final Context context;
        private final String trackingId;
        private final String apiKey;
        private final String apiSecret;
        private int logLevel = -1;
        private Kit[] kits;

        public Builder(Context context, String trackingId, String apiKey, String apiSecret) {
            this.context = context;
            this.trackingId = trackingId;
            this.apiKey = apiKey;
            this.apiSecret = apiSecret;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Glimpse build() {
            int logLevel;
            Kit[] kits;

            // A value of -1 marks an unset level, which becomes 1 and so leaves logging disabled.
            logLevel = this.logLevel != -1 ? this.logLevel : 1;
            kits = this.kits != null && this.kits.length > 0 ? this.kits : new Kit[0];

            // Without a context nothing is built: the static instance is cleared and null is
            // returned, so later getInstance calls throw.
            if (context == null) {
                instance = null;
                return instance;
            } else {
                GlimpseLogger.debug("Initialize Glimpse for: " + context.getPackageName());
                Environment environment = new AndroidEnvironment(context, trackingId, apiKey, apiSecret);
                HttpAnalyticsSender sender = new HttpAnalyticsSender(new HttpClient(), "https://collector.example/v1/collect", environment);
                FileAnalyticsStorage storage = new FileAnalyticsStorage(new LocalFileManager(context.getExternalFilesDir(null)));
                AnalyticsManager manager;
                // API 24 (Nougat) and above use the JobScheduler-based manager, and older versions
                // use the AlarmManager-based one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    manager = new AnalyticsManagerJobScheduler(context, storage, sender);
                } else {
                    manager = new AnalyticsManagerAlarmManager(context, storage, sender);
                }

                // Kits receive the context and manager before the Glimpse constructor runs, so
                // they hold the manager even though the static instance is not set yet.
                for (Kit kit : kits) {
                    kit.attach(context, manager);
                }

                instance = new Glimpse(logLevel, manager, environment, kits);
                return instance;
            }
        }
    }
}
