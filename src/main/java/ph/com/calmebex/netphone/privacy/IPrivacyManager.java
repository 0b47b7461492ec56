package ph.com.calmebex.netphone.privacy;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import ph.com.calmebex.netphone.consentapi.model.PrivacyPolicy;

/**
 * Holds the current consent policy and publishes whether the privacy dialog must be shown.
 */
public interface IPrivacyManager {

    BehaviorSubject<Boolean> getStateSubject();
    Observable<Boolean> getPrivacyAcceptedObservable();
    void updateConsent(final PrivacyPolicy policy);
    void setPolicyAccepted(boolean accepted);
    void checkPolicyUpdate();
    void savePolicy(PrivacyPolicy policy);
    void setUpdatePending(boolean pending);
    void reemitState();

    PrivacyPolicy getPolicy();
    boolean isPrivacyCheckEnabled();

}
