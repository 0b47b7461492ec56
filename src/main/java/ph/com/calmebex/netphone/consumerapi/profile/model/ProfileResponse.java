/*
 * Wraps a Profile in the shared response type; getDetails returns the profile field, which Gson
 * fills from the "profile" key and leaves null when that key is absent.
 */
package ph.com.calmebex.netphone.consumerapi.profile.model;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class ProfileResponse extends BaseResponse<Profile> {

    private Profile profile;

    @Override
    public Profile getDetails() {
        return profile;
    }

    @Override
    public String toString() {
        return "ProfileResponse{" +
                "status='" + status + '\'' +
                ", profile=" + profile +
                '}';
    }
}
