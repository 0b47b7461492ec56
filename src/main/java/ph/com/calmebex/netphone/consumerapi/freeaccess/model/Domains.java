/*
 * Holds two groups of domain strings, read from the JSON keys w and a. The getters return clones,
 * so a caller can change the returned array without touching the stored one.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Domains {

    @SerializedName(value = "w")
    private String[] applinkDomains;
    @SerializedName(value = "a")
    private String[] apexDomains;

    public Domains(String[] applinkDomains, String[] apexDomains) {
        this.applinkDomains = applinkDomains;
        this.apexDomains = apexDomains;
    }

    /**
     * clone needs a non-null array, so if the key was missing this throws NullPointerException,
     * while toString would just print null.
     */
    public String[] getApexDomains() {
        return apexDomains.clone();
    }

    public String[] getApplinkDomains() {
        return applinkDomains.clone();
    }

    @Override
    public String toString() {
        return "Domains{" +
                "applinkDomains=" + Arrays.toString(applinkDomains) +
                ", apexDomains=" + Arrays.toString(apexDomains) +
                '}';
    }
}
