/*
 * Gson target for an interests reply: status is read from the key status and the list of interest
 * strings from the short key i. Either getter returns null when its key is missing.
 */
package ph.com.calmebex.netphone.consumerapi.auth.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InterestResponse {

    private String status;

    @SerializedName("i")
    private List<String> interests;

    public List<String> getInterests() {
        return interests;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "InterestResponse{" +
                "status='" + status + '\'' +
                ", interests=" + interests +
                '}';
    }
}
