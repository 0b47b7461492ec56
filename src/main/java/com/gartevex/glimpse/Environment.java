package com.gartevex.glimpse;

/**
 * App identity and credentials sent along with every analytics payload.
 */
public interface Environment {
    String getApiKey();
    String getApiSecret();
    String getAppName();
    String getPackageName();
    String getVersionName();
    String getInstallationId();
    String getTrackingId();
}
