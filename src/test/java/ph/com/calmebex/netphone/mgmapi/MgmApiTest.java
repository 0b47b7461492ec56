package ph.com.calmebex.netphone.mgmapi;

import static org.junit.Assert.assertEquals;

import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.Test;

import ph.com.calmebex.netphone.consumerapi.ApiTestBase;
import ph.com.calmebex.netphone.mgmapi.model.Campaign;
import ph.com.calmebex.netphone.mgmapi.model.PostReferralResponse;
import ph.com.calmebex.netphone.mgmapi.model.Referral;
import ph.com.calmebex.netphone.mgmapi.model.ReferralCode;

/** The referral campaign, codes, referrals and their reward, through the app's proxy. */
public class MgmApiTest extends ApiTestBase {

    @Test
    public void campaignCodeReferralAndReward() throws Exception {
        IMgmApi api = provided(IMgmApi.class);
        TestObserver<Campaign> campaign = api.getCampaign().test();
        TestObserver<String> code = api.getReferralCodeObservable().test();
        api.fetchCampaign();
        api.fetchReferralCode("1000001");
        PostReferralResponse reward = api.postReferral(last(campaign).getId(), "2000002",
                new ReferralCode(last(code))).blockingFirst();
        TestObserver<List<Referral>> referrals = api.getReferrals().test();
        api.fetchReferrals("1000001");

        assertEquals(7, last(campaign).getId());
        assertEquals("ANA100", last(code));
        assertEquals(1, reward.getDetails().getAwarded());
        assertEquals(50, reward.getDetails().getPoints());
        assertEquals(Referral.TYPE_MEMBER, last(referrals).get(0).getType());
        assertEquals(100, last(referrals).get(0).getPoints());
    }

    @Test
    public void refusedReferralsCarryTheCodesTheScreenBranchesOn() throws Exception {
        IMgmApi api = provided(IMgmApi.class);
        TestObserver<Campaign> campaign = api.getCampaign().test();
        api.fetchCampaign();
        int id = last(campaign).getId();

        assertEquals(4002, api.postReferral(id, "2000002", new ReferralCode("NOSUCH")).blockingFirst().getError().getErrorCode());
        assertEquals(4013, api.postReferral(id, "2000002", new ReferralCode("BEN200")).blockingFirst().getError().getErrorCode());
        assertEquals(4034, api.postReferral(id, "1000001", new ReferralCode("BEN200")).blockingFirst().getError().getErrorCode());
    }
}
