package ph.com.calmebex.netphone.connectapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * The accounts profile carried under "data" by the profile picture call; only the picture URL is
 * read.
 */
public class Profile {

    @SerializedName("picture")
    private String picture;

    public String getPicture() {
        return picture;
    }

    @Override
    public String toString() {
        return "Profile{" +
                "picture='" + picture + '\'' +
                '}';
    }
}
