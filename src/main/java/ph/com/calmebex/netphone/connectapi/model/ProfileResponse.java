/*
 * Gson reads a profile API reply into this holder: the JSON "data" object becomes profile and
 * "error" becomes error, and either stays null when its key is absent.
 */
package ph.com.calmebex.netphone.connectapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the profile API calls.
 */
public class ProfileResponse {

    @SerializedName("error")
    Error error;
    @SerializedName("data")
    Profile profile;

    public Error getError() {
        return error;
    }

    public Profile getProfile() {
        return profile;
    }

    @Override
    public String toString() {
        return "ProfileResponse{" +
                "profile=" + profile +
                ", error=" + error +
                '}';
    }
}
