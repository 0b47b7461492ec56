/*
 * Plain immutable pair of a registration result text and an entry count, built by
 * PromoRegistrationResponse from its top-level fields rather than decoded directly.
 */
package ph.com.calmebex.netphone.consumerapi.promo.model;

public class PromoRegistration {
    private String result;
    private int entries;

    public PromoRegistration(String result, int entries) {
        this.result = result;
        this.entries = entries;
    }

    public int getEntries() {
        return entries;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "PromoRegistration{" +
                "result='" + result + '\'' +
                ", entries=" + entries +
                '}';
    }
}
