package ph.com.calmebex.netphone.consentapi;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consentapi.base.BaseConsentApiError;
import ph.com.calmebex.netphone.consentapi.model.ConsentResponse;
import ph.com.calmebex.netphone.consentapi.model.PrivacyPolicy;

/**
 * Results of the fetch methods arrive through getPrivacyPolicy() and getResponseErrors(), not as
 * return values. Network failures and error bodies both surface as BaseConsentApiError items,
 * never as onError.
 */
public interface IConsentApi {

    /**
     * Replays the most recent policy to new subscribers. It stays empty until a fetch succeeds.
     */
    Observable<PrivacyPolicy> getPrivacyPolicy();

    /**
     * Updates the user's consent.
     * @param uid user id
     * @param advertisingConsent advertising consent flag
     * @param profilingConsent profiling consent flag
     * @param profileSharingConsent profile sharing consent flag
     * @param creditScoringConsent credit scoring consent flag
     * @param thirdPartyAdvertisingConsent third party advertising consent flag
     * @return Observable<ConsentResponse>
     * @see ConsentResponse
     */
    Observable<ConsentResponse> updateConsent(String uid, boolean advertisingConsent,
                                              boolean profilingConsent, boolean profileSharingConsent,
                                              boolean creditScoringConsent, boolean thirdPartyAdvertisingConsent);

    /**
     * Fetches the user's privacy policy, signaling the BehaviorSubject<PrivacyPolicy> when successful.
     * @param uid user id
     */
    void fetchPrivacyPolicy(String uid);

    /**
     * Fetches the user's privacy policy, signaling the BehaviorSubject<PrivacyPolicy> when successful.
     * @param uid user id
     */
    void fetchPrivacyPolicyIfModified(String uid, int policyVersion);

    /**
     * Returns an Observable of consent errors.
     * @return Observable<BaseConsentApiError>
     */
    Observable<BaseConsentApiError> getConsentErrors();

    /**
     * Returns an Observable of errors from the privacy policy requests.
     * @return Observable<BaseConsentApiError>
     */
    Observable<BaseConsentApiError> getResponseErrors();

    /**
     * Calls the /v1/privacy-policy API and signals the privacyPolicySubject when successful.
     */
    void refreshPrivacyPolicy();
}
