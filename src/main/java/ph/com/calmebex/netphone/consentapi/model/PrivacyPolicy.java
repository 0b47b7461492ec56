/*
 * Privacy policy reply carried inside GetPrivacyPolicyResponse, pairing the policy text and
 * version strings with the user's GetConsentDetails; the class has no setters.
 */
package ph.com.calmebex.netphone.consentapi.model;

/**
 * Privacy policy data returned by the /v1/privacy-policy endpoint
 */
public class PrivacyPolicy {

    private String uid;
    private String policy;
    /**
     * Versions are strings here while fetchPrivacyPolicyIfModified takes an int, so a caller
     * passing one on must convert it: Integer.parseInt("3") gives 3, and a non-numeric value
     * throws NumberFormatException.
     */
    private String policyVersion;
    private String acceptedPolicyVersion;
    private GetConsentDetails consent;

    /**
     * Gson does not call this constructor when reading JSON; it allocates the object without one
     * and sets the fields by name.
     */
    public PrivacyPolicy(String uid, String policy, String policyVersion, String acceptedPolicyVersion, GetConsentDetails consent) {
        this.uid = uid;
        this.policy = policy;
        this.policyVersion = policyVersion;
        this.acceptedPolicyVersion = acceptedPolicyVersion;
        this.consent = consent;
    }

    public String getAcceptedPolicyVersion() {
        return acceptedPolicyVersion;
    }

    public GetConsentDetails getConsent() {
        return consent;
    }

    public String getPolicy() {
        return policy;
    }

    public String getPolicyVersion() {
        return policyVersion;
    }

    public String getUid() {
        return uid;
    }


    @Override
    public String toString() {
        return "PrivacyPolicy{" +
                "uid='" + uid + '\'' +
                ", policy='" + policy + '\'' +
                ", policyVersion='" + policyVersion + '\'' +
                ", acceptedPolicyVersion='" + acceptedPolicyVersion + '\'' +
                ", consent=" + consent +
                '}';
    }
}
