package ph.com.calmebex.netphone.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;

import org.junit.Test;

import ph.com.calmebex.netphone.consumerapi.ApiTestBase;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.source.freenettopaymaya.IF2PPromoS3Source;
import ph.com.calmebex.netphone.source.freenettopaymaya.model.F2PPromoDateConfig;
import ph.com.calmebex.netphone.source.installedapps.IInstalledAppsSource;
import ph.com.calmebex.netphone.source.installedapps.model.InstalledAppsRequest;
import ph.com.calmebex.netphone.source.survey.ISurveySource;
import ph.com.calmebex.netphone.source.survey.model.SurveyConfig;
import ph.com.calmebex.netphone.updater.IUpdaterSource;
import ph.com.calmebex.netphone.updater.model.Update;
import ph.com.calmebex.netphone.updater.model.UpdateError;

/** Update check, survey config, the F2P promo whitelist and dates, the installed-apps upload. */
public class SourcesTest extends ApiTestBase {

    @Test
    public void updateCheck() throws Exception {
        IUpdaterSource updater = provided(IUpdaterSource.class);
        TestObserver<Update> update = updater.getUpdateObservable().test();
        TestObserver<UpdateError> error = updater.getUpdateErrorObservable().test();
        updater.checkForUpdate("ph.com.calmebex.netphone");
        updater.checkForUpdate("com.not.listed");

        assertEquals(4091, last(update).getVersionCode());
        assertTrue(last(error).toString().contains("code=404"));
    }

    @Test
    public void surveyConfig() throws Exception {
        ISurveySource survey = provided(ISurveySource.class);
        TestObserver<SurveyConfig> config = survey.getSurveyConfigSubject().test();
        survey.requestSurvey();

        assertEquals("s2026q4", last(config).getSurveyHash());
    }

    @Test
    public void f2pWhitelistAndPromoDates() throws Exception {
        IF2PPromoS3Source f2p = provided(IF2PPromoS3Source.class);
        TestObserver<Object> listed = f2p.getWhitelistedObservable().test();
        TestObserver<BaseError> notListed = f2p.getWhitelistErrorObservable().test();
        TestObserver<F2PPromoDateConfig> dates = f2p.getPromoDateConfigObservable().test();
        f2p.checkWhitelist("1000001");
        f2p.checkWhitelist("2000002");
        f2p.requestPromoDates();

        assertEquals(1, listed.valueCount());
        assertEquals(404, last(notListed).errorCode);
        assertEquals("2999-12-31", last(dates).getEndDate());
    }

    @Test
    public void installedAppsUpload() throws Exception {
        String token = consumerToken("ana");
        provided(IInstalledAppsSource.class).submitInstalledApps("1000001", token,
                new InstalledAppsRequest(Arrays.asList("com.partner.news", "com.example.mail"), "imei"));

        assertEquals("[\"com.partner.news\",\"com.example.mail\"]", server.userData("1000001", "installed_apps"));
    }
}
