package ph.com.calmebex.netphone.connectapi.model;

/**
 * Request for the PUT profile picture call
 */
public class UpdateProfilePhotoRequest {
    private String picture;

    public UpdateProfilePhotoRequest(String picture) {
        this.picture = picture;
    }
}
