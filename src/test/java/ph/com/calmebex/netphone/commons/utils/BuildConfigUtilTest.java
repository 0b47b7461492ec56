package ph.com.calmebex.netphone.commons.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class BuildConfigUtilTest {

    @After
    public void clearOverride() {
        System.clearProperty("buildconfig.enterpriseWsUrl");
    }

    /** The settings file gives the value; a buildconfig.<key> system property overrides it. */
    @Test
    public void systemPropertyOverridesTheSettingsFile() {
        assertEquals("http://127.0.0.1:18081/", BuildConfigUtil.getEnterpriseWsUrl());
        System.setProperty("buildconfig.enterpriseWsUrl", "http://127.0.0.1:28081/");
        assertEquals("http://127.0.0.1:28081/", BuildConfigUtil.getEnterpriseWsUrl());
    }
}
