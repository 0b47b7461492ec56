/*
 * Holds one ConsentDetail per consent category, with field names matching Consent's flags, so Gson
 * maps JSON keys of the same names onto them. A category missing from the JSON stays null, so
 * callers of the getters should expect null. The setters let code fill an instance without Gson,
 * and toString prints all five entries.
 */
package ph.com.calmebex.netphone.consentapi.model;

public class GetConsentDetails {
    /**
     * With no constructor declared, the default one leaves every field null until Gson sets it
     * from a matching key.
     */
    private ConsentDetail advertising;
    private ConsentDetail profiling;
    private ConsentDetail profileSharing;
    private ConsentDetail creditScoring;
    private ConsentDetail thirdPartyAdvertising;

    public ConsentDetail getAdvertising() {
        return advertising;
    }

    public ConsentDetail getCreditScoring() {
        return creditScoring;
    }

    public ConsentDetail getProfileSharing() {
        return profileSharing;
    }

    public ConsentDetail getProfiling() {
        return profiling;
    }

    public ConsentDetail getThirdPartyAdvertising() {
        return thirdPartyAdvertising;
    }

    public void setAdvertising(ConsentDetail advertising) {
        this.advertising = advertising;
    }

    public void setCreditScoring(ConsentDetail creditScoring) {
        this.creditScoring = creditScoring;
    }

    public void setProfileSharing(ConsentDetail profileSharing) {
        this.profileSharing = profileSharing;
    }

    public void setProfiling(ConsentDetail profiling) {
        this.profiling = profiling;
    }

    public void setThirdPartyAdvertising(ConsentDetail thirdPartyAdvertising) {
        this.thirdPartyAdvertising = thirdPartyAdvertising;
    }

    @Override
    public String toString() {
        return "GetConsentDetails{" +
                "advertising=" + advertising +
                ", profiling=" + profiling +
                ", profileSharing=" + profileSharing +
                ", creditScoring=" + creditScoring +
                ", thirdPartyAdvertising=" + thirdPartyAdvertising +
                '}';
    }
}
