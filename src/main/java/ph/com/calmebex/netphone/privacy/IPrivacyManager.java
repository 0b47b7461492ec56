/*
 * Declares the privacy consent state contract: a BehaviorSubject of booleans, consent update,
 * refresh and acceptance calls, policy saving, and a pending-update flag.
 */
package ph.com.calmebex.netphone.privacy;

import io.reactivex.subjects.BehaviorSubject;

import ph.com.calmebex.netphone.consentapi.model.PrivacyPolicy;

public interface IPrivacyManager {

    BehaviorSubject<Boolean> getStateSubject();
    void updateConsent(final PrivacyPolicy policy);
    void setPolicyAccepted(boolean accepted);
    void refreshConsent();
    void savePolicy(PrivacyPolicy policy);
    void setUpdatePending(boolean pending);
    void reemitState();

    PrivacyPolicy getPolicy();
    boolean isUpdatePending();

}
