/*
 * Request body that sends a list of interest strings under the key i.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no getters, so it exists only to be written out.
 */
public class InterestsRequest {

    @SerializedName(value = "i")
    private List<String> interests;

    public InterestsRequest(List<String> interests) {
        this.interests = interests;
    }
}
