/*
 * Request body that Gson writes as {"first_name": ..., "last_name": ...}; a null name is left out,
 * since Gson skips null fields by default.
 */
package ph.com.calmebex.netphone.connectapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request carrying the user's first and last name
 */
public class UpdateProfileRequest {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    public UpdateProfileRequest(String firstName, String lastName){
        this.firstName = firstName;
        this.lastName = lastName;
    }

}
