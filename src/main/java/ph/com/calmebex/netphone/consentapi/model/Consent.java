/*
 * Consent payload sent by PUT /v1/consent and read back inside ConsentResponse; Gson uses the
 * field names as JSON keys, so renaming a field changes the wire format.
 */
package ph.com.calmebex.netphone.consentapi.model;

public class Consent {

    /**
     * A null uid is left out of the JSON, since Gson skips null fields by default.
     */
    private String uid;
    private boolean advertising;
    private boolean profiling;
    private boolean profileSharing;
    private boolean creditScoring;
    private boolean thirdPartyAdvertising;

    /**
     * The flags are positional and all boolean, so a swapped argument still compiles;
     * ConsentApi.updateConsent passes them in this same order.
     */
    public Consent(String uid, boolean advertising, boolean profiling, boolean profileSharing,
                   boolean creditScoring, boolean thirdPartyAdvertising) {
        this.uid = uid;
        this.advertising = advertising;
        this.profiling = profiling;
        this.profileSharing = profileSharing;
        this.creditScoring = creditScoring;
        this.thirdPartyAdvertising = thirdPartyAdvertising;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAdvertising() {
        return advertising;
    }

    public boolean isCreditScoring() {
        return creditScoring;
    }

    public boolean isProfileSharing() {
        return profileSharing;
    }

    public boolean isProfiling() {
        return profiling;
    }

    public boolean isThirdPartyAdvertising() {
        return thirdPartyAdvertising;
    }

    @Override
    public String toString() {
        return "Consent{" +
                "uid='" + uid + '\'' +
                ", advertising=" + advertising +
                ", profiling=" + profiling +
                ", profileSharing=" + profileSharing +
                ", creditScoring=" + creditScoring +
                ", thirdPartyAdvertising=" + thirdPartyAdvertising +
                '}';
    }
}
