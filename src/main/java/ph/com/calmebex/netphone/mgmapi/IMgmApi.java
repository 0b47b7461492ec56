package ph.com.calmebex.netphone.mgmapi;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.mgmapi.base.BaseError;
import ph.com.calmebex.netphone.mgmapi.model.Campaign;
import ph.com.calmebex.netphone.mgmapi.model.PostReferralResponse;
import ph.com.calmebex.netphone.mgmapi.model.Referral;
import ph.com.calmebex.netphone.mgmapi.model.ReferralCode;

public interface IMgmApi {
    /**
     * mgm campaign data
     */
    Observable<Campaign> getCampaign();

    Observable<Campaign> getCampaignObservable();

    /**
     * posts referral data, the sso id is sent encrypted
     */
    Observable<PostReferralResponse> postReferral(int campaignId, String ssoId, ReferralCode referralCode);

    /**
     * fetches the user's own referral code, the sso id is sent encrypted
     */
    void fetchReferralCode(String ssoId);

    /**
     * result of fetching the referral code
     */
    Observable<String> getReferralCodeResult();

    Observable<String> getReferralCodeObservable();

    /**
     * fetch referral history
     */
    void fetchReferrals(String ssoId);

    /**
     * list referral history
     */
    Observable<List<Referral>> getReferrals();

    Observable<List<Referral>> getReferralsObservable();

    /**
     * error when fetching the campaign
     */
    Observable<BaseError> getCampaignError();

    /**
     * error when fetching the referral code
     */
    Observable<BaseError> getReferralCodeError();

    Observable<BaseError> getReferralCodeErrorObservable();

    /**
     * fetch latest mgm campaign
     */
    void fetchCampaign();

    /**
     * clears the referral code cache
     */
    void clearReferralCodeCache();
}
