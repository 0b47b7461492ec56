package ph.com.calmebex.netphone.commons.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's build settings: server URLs and hosts, client keys and secrets, proxy and Apex
 * endpoints, debug flags. They are read from build-config.properties on the class path; the key is
 * the getter name without get/is, first letter lower case. A system property "buildconfig.<key>"
 * overrides the file, so a run can point elsewhere without a code change.
 */
public class BuildConfigUtil {

    private static Properties properties;

    private BuildConfigUtil() {

    }

    private static synchronized Properties getProperties() {
        if (properties == null) {
            Properties loaded = new Properties();
            try (InputStream in = BuildConfigUtil.class.getResourceAsStream("/build-config.properties")) {
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read build-config.properties", e);
            }
            properties = loaded;
        }
        return properties;
    }

    private static String getValue(String key) {
        String value = System.getProperty("buildconfig." + key);
        return value != null ? value : getProperties().getProperty(key);
    }

    public static String getAccountsApiUrl() {
        return getValue("accountsApiUrl");
    }

    public static String getApexHost() {
        return getValue("apexHost");
    }

    public static String getApexPassword() {
        return getValue("apexPassword");
    }

    /**
     * The Apex UDP port.
     */
    public static int getApexPort() {
        return Integer.parseInt(getValue("apexPort"));
    }

    public static String getApexToken() {
        return getValue("apexToken");
    }

    public static String getApexUrl() {
        return getValue("apexUrl");
    }

    public static String getApiKey() {
        return getValue("apiKey");
    }

    public static String getAppName() {
        return getValue("appName");
    }

    public static String getAssetsUrl() {
        return getValue("assetsUrl");
    }

    public static String getAuthKey() {
        return getValue("authKey");
    }

    public static String getAuthSecret() {
        return getValue("authSecret");
    }

    public static String getAuthUrl() {
        return getValue("authUrl");
    }

    public static String getCallbackUrl() {
        return getValue("callbackUrl");
    }

    public static String getClientId() {
        return getValue("clientId");
    }

    public static String getClientKey() {
        return getValue("clientKey");
    }

    public static String getClientSecret() {
        return getValue("clientSecret");
    }

    public static String getConsentKey() {
        return getValue("consentKey");
    }

    public static String getConsentSecret() {
        return getValue("consentSecret");
    }

    public static String getConsentUrl() {
        return getValue("consentUrl");
    }

    public static String getEnterpriseKey() {
        return getValue("enterpriseKey");
    }

    public static String getEnterpriseSecret() {
        return getValue("enterpriseSecret");
    }

    public static String getEnterpriseToken() {
        return getValue("enterpriseToken");
    }

    public static String getEnterpriseWsUrl() {
        return getValue("enterpriseWsUrl");
    }

    public static String getHatchKey() {
        return getValue("hatchKey");
    }

    public static String getHatchUrl() {
        return getValue("hatchUrl");
    }

    public static String getMediaBucketUrl() {
        return getValue("mediaBucketUrl");
    }

    public static String getPaymayaConnectUrl() {
        return getValue("paymayaConnectUrl");
    }

    public static String getProxyHost() {
        return getValue("proxyHost");
    }

    public static int getProxyPort() {
        return Integer.parseInt(getValue("proxyPort"));
    }

    public static String getProxyUsername() {
        return getValue("proxyUsername");
    }

    public static String getScheme() {
        return getValue("scheme");
    }

    public static String getSsoKey() {
        return getValue("ssoKey");
    }

    public static String getSsoScheme() {
        return getValue("ssoScheme");
    }

    public static String getSsoSecret() {
        return getValue("ssoSecret");
    }

    public static String getUpdaterUrl() {
        return getValue("updaterUrl");
    }

    public static boolean isDebug() {
        return Boolean.parseBoolean(getValue("debug"));
    }

    public static boolean isDebugBuild() {
        return Boolean.parseBoolean(getValue("debugBuild"));
    }
}
