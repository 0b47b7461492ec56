package ph.com.calmebex.netphone.consumerapi.profile.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PUT /api/consumer/profile/{ssoId}. Keys follow Profile's: the location is sent as
 * "address".
 */
public class UpdateProfileRequest {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private String gender;

    private String birthday;

    @SerializedName("address")
    private String location;

    public UpdateProfileRequest(String firstName, String lastName, String gender, String birthday, String location) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.birthday = birthday;
        this.location = location;
    }
}
