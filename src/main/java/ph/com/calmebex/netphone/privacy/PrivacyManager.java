package ph.com.calmebex.netphone.privacy;

import android.content.SharedPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.BaseOnErrorObserver;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consentapi.IConsentApi;
import ph.com.calmebex.netphone.consentapi.base.BaseConsentApiError;
import ph.com.calmebex.netphone.consentapi.model.ConsentDetail;
import ph.com.calmebex.netphone.consentapi.model.ConsentResponse;
import ph.com.calmebex.netphone.consentapi.model.GetConsentDetails;
import ph.com.calmebex.netphone.consentapi.model.PrivacyPolicy;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

import timber.log.Timber;

/**
 * Tracks the signed-in user's consent. stateSubject emits true when the privacy dialog must be
 * shown and false when it need not. A consent choice can be kept in SharedPreferences and resent
 * when the server reports the same policy version.
 */
public class PrivacyManager implements IPrivacyManager {

    /**
     * Keys are prefixed with the class name so they don't clash with other entries in the same
     * preferences. The STRING/BOOLEAN part names the stored type.
     */
    private static final String KEY_UID = PrivacyManager.class.getName() + ".STRING_UID";
    private static final String KEY_POLICY = PrivacyManager.class.getName() + ".STRING_POLICY";
    private static final String KEY_POLICY_VERSION = PrivacyManager.class.getName() + ".STRING_POLICY_VERSION";
    private static final String KEY_ACCEPTED_POLICY_VERSION = PrivacyManager.class.getName() + ".STRING_ACCEPTED_POLICY_VERSION";
    private static final String KEY_ADVERTISING = PrivacyManager.class.getName() + ".STRING_ADVERTISING";
    private static final String KEY_PROFILING = PrivacyManager.class.getName() + ".STRING_PROFILING";
    private static final String KEY_PROFILE_SHARING = PrivacyManager.class.getName() + ".STRING_PROFILE_SHARING";
    private static final String KEY_CREDIT_SCORING = PrivacyManager.class.getName() + ".STRING_CREDIT_SCORING";
    private static final String KEY_THIRD_PARTY_ADVERTISING = PrivacyManager.class.getName() + ".STRING_THIRD_PARTY_ADVERTISING";
    private static final String KEY_ADVERTISING_ENABLED = PrivacyManager.class.getName() + ".BOOLEAN_ADVERTISING";
    private static final String KEY_PROFILING_ENABLED = PrivacyManager.class.getName() + ".BOOLEAN_PROFILING";
    private static final String KEY_PROFILE_SHARING_ENABLED = PrivacyManager.class.getName() + ".BOOLEAN_PROFILE_SHARING";
    private static final String KEY_CREDIT_SCORING_ENABLED = PrivacyManager.class.getName() + ".BOOLEAN_CREDIT_SCORING";
    private static final String KEY_THIRD_PARTY_ADVERTISING_ENABLED = PrivacyManager.class.getName() + ".BOOLEAN_THIRD_PARTY_ADVERTISING";

    @Inject
    IConsentApi consentApi;

    @Inject
    SharedPreferences preferences;

    @Inject
    IProfileSource profileSource;

    private PrivacyPolicy policy = null;
    private boolean updatePending = false;

    private BehaviorSubject<Boolean> stateSubject;

    /**
     * Injection must run first because both subscriptions use consentApi. The subject must exist
     * before subscribing because the observers call emitState.
     */
    public PrivacyManager() {
        FreenetApplication.getApplicationComponent().inject(this);
        this.stateSubject = BehaviorSubject.create();
        subscribeToConsent();
        subscribeToPutConsent();
    }

    private void emitState(final boolean dialogNecessary) {
        stateSubject.onNext(dialogNecessary);
    }

    /**
     * Policies are only acted on when their uid equals this value from the cached profile.
     */
    private String getMsisdn() {
        return profileSource.getCachedProfile().getMin();
    }

    private void subscribeToConsent() {
        consentApi.getPrivacyPolicy()
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.a())
                .b(new BaseOnNextObserver<PrivacyPolicy>() {
                    @Override
                    public void onNext(PrivacyPolicy value) {
                        // An update with no uid or no version is dropped and no state is emitted.
                        if (value != null && value.getUid() != null && value.getPolicyVersion() != null) {
                            // A policy for another number is not stored, but it still ends in
                            // emitState(false).
                            if (value.getUid().equals(getMsisdn())) {
                                policy = value;
                                // Differing versions mean the current policy is not accepted. A
                                // saved choice for this exact version is resent instead of asking
                                // again. Example: server version "3" with saved version null
                                // (nothing saved) leads to the dialog.
                                if (!value.getPolicyVersion().equals(value.getAcceptedPolicyVersion())) {
                                    PrivacyPolicy savedPolicy = loadSavedPolicy();
                                    if (savedPolicy != null && value.getPolicyVersion().equals(savedPolicy.getPolicyVersion())) {
                                        if (value.getPolicyVersion().equals(savedPolicy.getPolicyVersion())) {
                                            updateConsent(savedPolicy);
                                        }
                                    } else {
                                        // A saved choice for another version no longer applies, so
                                        // it is dropped before the dialog is requested.
                                        clearSavedPolicy();
                                        emitState(true);
                                        return;
                                    }
                                }
                            }
                            // Reached when the version is accepted, when the uid belongs to
                            // another number, or right after a saved choice was resent.
                            emitState(false);
                        }
                    }
                });

        consentApi.getResponseErrors()
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.a())
                .b(new BaseOnNextObserver<BaseConsentApiError>() {
                    @Override
                    public void onNext(BaseConsentApiError value) {
                        if (value != null && value.getType() != null) {
                            // With no consent record on the server the user has never agreed, so
                            // the dialog is required.
                            if (value.getType().equals("RecordNotFound")) {
                                emitState(true);
                            } else {
                                // For any other error, false is emitted unless stateSubject.g()
                                // returns true. In that case the current state is left as it is.
                                if (stateSubject.g()) return;
                                emitState(false);
                            }
                        }
                    }
                });
    }

    private void subscribeToPutConsent() {
        consentApi.getConsentErrors()
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.a())
                .b(new BaseOnErrorObserver<BaseConsentApiError>() {
                    @Override
                    public void onError(Throwable exception) {
                        // Put-consent failures are only logged. The state is not changed.
                        Timber.d("Error [" + exception.getMessage() + " ] in calling Put Consent");
                    }
                });
    }

    /**
     * Removes every key written by savePolicy. Add any new key here too, or a stale choice could
     * be resent. commit() writes synchronously.
     */
    private void clearSavedPolicy() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_UID);
        editor.remove(KEY_POLICY);
        editor.remove(KEY_POLICY_VERSION);
        editor.remove(KEY_ACCEPTED_POLICY_VERSION);
        editor.remove(KEY_ADVERTISING);
        editor.remove(KEY_PROFILING);
        editor.remove(KEY_PROFILE_SHARING);
        editor.remove(KEY_CREDIT_SCORING);
        editor.remove(KEY_THIRD_PARTY_ADVERTISING);
        editor.remove(KEY_ADVERTISING_ENABLED);
        editor.remove(KEY_PROFILING_ENABLED);
        editor.remove(KEY_PROFILE_SHARING_ENABLED);
        editor.remove(KEY_CREDIT_SCORING_ENABLED);
        editor.remove(KEY_THIRD_PARTY_ADVERTISING_ENABLED);
        editor.commit();
    }

    @Override
    public BehaviorSubject<Boolean> getStateSubject() {
        return stateSubject;
    }

    /**
     * Sends the five consent flags for the cached msisdn. Every consent detail must be non-null.
     * On success the saved copy is dropped and the policy is fetched again, which reruns the
     * version check in subscribeToConsent.
     */
    @Override
    public void updateConsent(final PrivacyPolicy policy) {
        GetConsentDetails consent = policy.getConsent();
        consentApi.updateConsent(getMsisdn(),
                consent.getAdvertising().isEnabled(),
                consent.getProfiling().isEnabled(),
                consent.getProfileSharing().isEnabled(),
                consent.getCreditScoring().isEnabled(),
                consent.getThirdPartyAdvertising().isEnabled())
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.a())
                .b(new BaseOnNextObserver<ConsentResponse>() {
                    @Override
                    public void onNext(ConsentResponse value) {
                        clearSavedPolicy();
                        refreshConsent();
                    }
                });
    }

    @Override
    public void setPolicyAccepted(boolean accepted) {
        // Accepted means no dialog is needed, so the inverse is emitted.
        emitState(!accepted);
    }

    @Override
    public void refreshConsent() {
        consentApi.fetchPrivacyPolicy(getMsisdn());
    }

    /**
     * Persists a policy so that subscribeToConsent can resend its choices later. Every consent
     * detail must be non-null.
     */
    @Override
    public void savePolicy(PrivacyPolicy policy) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_UID, policy.getUid());
        editor.putString(KEY_POLICY, policy.getPolicy());
        editor.putString(KEY_POLICY_VERSION, policy.getPolicyVersion());
        editor.putString(KEY_ACCEPTED_POLICY_VERSION, policy.getAcceptedPolicyVersion());
        editor.putString(KEY_ADVERTISING, policy.getConsent().getAdvertising().getName());
        editor.putString(KEY_PROFILING, policy.getConsent().getProfiling().getName());
        editor.putString(KEY_PROFILE_SHARING, policy.getConsent().getProfileSharing().getName());
        editor.putString(KEY_CREDIT_SCORING, policy.getConsent().getCreditScoring().getName());
        editor.putString(KEY_THIRD_PARTY_ADVERTISING, policy.getConsent().getThirdPartyAdvertising().getName());
        editor.putBoolean(KEY_ADVERTISING_ENABLED, policy.getConsent().getAdvertising().isEnabled());
        editor.putBoolean(KEY_PROFILING_ENABLED, policy.getConsent().getProfiling().isEnabled());
        editor.putBoolean(KEY_PROFILE_SHARING_ENABLED, policy.getConsent().getProfileSharing().isEnabled());
        editor.putBoolean(KEY_CREDIT_SCORING_ENABLED, policy.getConsent().getCreditScoring().isEnabled());
        editor.putBoolean(KEY_THIRD_PARTY_ADVERTISING_ENABLED, policy.getConsent().getThirdPartyAdvertising().isEnabled());
        editor.commit();
    }

    @Override
    public void setUpdatePending(boolean pending) {
        this.updatePending = pending;
    }

    @Override
    public void reemitState() {
        Boolean lastState = stateSubject.getValue();
        emitState(lastState != null ? lastState : false);
    }

    @Override
    public PrivacyPolicy getPolicy() {
        return policy;
    }

    @Override
    public boolean isUpdatePending() {
        return updatePending;
    }

    /**
     * Never returns null, even when nothing was saved. In that case uid falls back to the current
     * msisdn, the policy and version fields are null, names are empty and flags are false. Callers
     * must therefore compare versions to tell whether anything was saved.
     */
    public PrivacyPolicy loadSavedPolicy() {
        String uid = preferences.getString(KEY_UID, getMsisdn());
        String policy = preferences.getString(KEY_POLICY, null);
        String policyVersion = preferences.getString(KEY_POLICY_VERSION, null);
        String acceptedPolicyVersion = preferences.getString(KEY_ACCEPTED_POLICY_VERSION, null);
        String advertisingName = preferences.getString(KEY_ADVERTISING, "");
        String profilingName = preferences.getString(KEY_PROFILING, "");
        String profileSharingName = preferences.getString(KEY_PROFILE_SHARING, "");
        String creditScoringName = preferences.getString(KEY_CREDIT_SCORING, "");
        String thirdPartyAdvertisingName = preferences.getString(KEY_THIRD_PARTY_ADVERTISING, "");
        boolean advertisingEnabled = preferences.getBoolean(KEY_ADVERTISING_ENABLED, false);
        boolean profilingEnabled = preferences.getBoolean(KEY_PROFILING_ENABLED, false);
        boolean profileSharingEnabled = preferences.getBoolean(KEY_PROFILE_SHARING_ENABLED, false);
        boolean creditScoringEnabled = preferences.getBoolean(KEY_CREDIT_SCORING_ENABLED, false);
        boolean thirdPartyAdvertisingEnabled = preferences.getBoolean(KEY_THIRD_PARTY_ADVERTISING_ENABLED, false);
        GetConsentDetails consent = new GetConsentDetails();
        consent.setAdvertising(new ConsentDetail(advertisingEnabled, advertisingName, ""));
        consent.setProfiling(new ConsentDetail(profilingEnabled, profilingName, ""));
        consent.setProfileSharing(new ConsentDetail(profileSharingEnabled, profileSharingName, ""));
        consent.setCreditScoring(new ConsentDetail(creditScoringEnabled, creditScoringName, ""));
        consent.setThirdPartyAdvertising(new ConsentDetail(thirdPartyAdvertisingEnabled, thirdPartyAdvertisingName, ""));

        return new PrivacyPolicy(uid, policy, policyVersion, acceptedPolicyVersion, consent);
    }
}
