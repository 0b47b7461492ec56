/*
 * Contract for a profile source: a stream of profiles and a stream of errors, calls that update,
 * refresh, save or clear the profile, and synchronous reads of the cached profile and login state.
 */
package ph.com.calmebex.netphone.consumerapi.profile;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.profile.model.ProfileResponse;
import ph.com.calmebex.netphone.consumerapi.profile.model.UpdateProfileRequest;

public interface IProfileSource {

    Observable<Profile> observeProfile();
    /**
     * Returns the request for the caller to subscribe to, unlike refreshProfile, which in
     * ProfileSource subscribes by itself.
     */
    Observable<ProfileResponse> updateProfile(String ssoId,
                                              String ssoAccessToken,
                                              String consumerAccessToken,
                                              UpdateProfileRequest request);

    void refreshProfile(String ssoAccessToken);

    void saveProfile(Profile profile);

    Observable<BaseError> observeErrors();

    Profile getCachedProfile();

    /**
     * ProfileSource answers this from the cached profile, not from the profile stream.
     */
    boolean isLoggedIn();
    void flush();
}
