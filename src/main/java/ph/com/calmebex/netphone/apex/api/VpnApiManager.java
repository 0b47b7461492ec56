/*
 * Obtains an access token for the VPN API and keeps the latest one in memory. refreshAccessToken
 * reads the cached login token and profile. requestAccessToken signs the call with a double MD5
 * over the configured token, a timestamp, the ID token and the SSO ID, then runs a blocking POST
 * through the Retrofit service built by VpnApiClient. A network failure becomes a FAILURE response
 * with code 400, and refreshAccessToken returns null for it just as for any other result that is
 * not a token.
 */
package ph.com.calmebex.netphone.apex.api;

import android.content.Context;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.apex.api.model.AccessToken;
import ph.com.calmebex.netphone.apex.api.model.GetAccessToken;
import ph.com.calmebex.netphone.apex.api.model.VpnApiResponse;
import ph.com.calmebex.netphone.apex.api.retrofit.VpnApiClient;
import ph.com.calmebex.netphone.apex.api.retrofit.VpnApiService;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class VpnApiManager {

    private VpnApiClient apiClient;
    private VpnApiService apiService;

    /**
     * Holds the token from the last successful refreshAccessToken; a failed refresh leaves the
     * previous value in place.
     */
    private String accessToken;

    @Inject
    public IConnectApi loginApi;

    @Inject
    public IProfileSource profileSource;

    public VpnApiManager(Context context) {
        // Fills loginApi and profileSource from the application component; this must happen before
        // refreshAccessToken, which dereferences both.
        FreenetApplication.getApplicationComponent().inject(this);

        apiClient = new VpnApiClient();
        apiService = apiClient.getApiService();
    }

    /**
     * Hashes the string's bytes in the platform default charset and renders the 16-byte digest as
     * 32 lowercase hex characters. Returns an empty string if the runtime has no MD5.
     */
    private String md5Hex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());

            byte[] bytes = md.digest();

            StringBuilder hex = new StringBuilder();
            for(byte b : bytes) {
                // Masking with 0xFF maps a signed byte to 0–255, and the loop pads to two digits:
                // byte 0x0A gives "a", padded to "0a"; byte -1 gives 255, so "ff".
                String hexString = Integer.toHexString((int) 0x00FF & b);
                while (hexString.length() < 2) {
                    hexString = "0" + hexString;
                }
                hex.append(hexString);
            }

            return hex.toString();
        } catch(NoSuchAlgorithmException e) {
            Timber.e(e, e.getMessage());
            return "";
        }
    }

    private VpnApiResponse requestAccessToken(String idToken, String ssoId) {

        String ts = currentTimestamp();
        // The inner MD5's 32-character hex output is hashed a second time. The same ts string is
        // sent as the req-time header, so the header and the hash always carry the same time.
        String hash = md5Hex(md5Hex(BuildConfigUtil.getApexToken() + ":" + ts + ":" + idToken + ":" + ssoId));

        GetAccessToken getAccessToken = new GetAccessToken(BuildConfigUtil.getApexPassword(), hash);
        // execute() is Retrofit's synchronous call, so this blocks the calling thread and must not
        // run on Android's main thread.
        Call<AccessToken> accessTokenCall = apiService.postAccessToken(ssoId, ts, idToken, getAccessToken);
        AccessToken accessToken = null;

        try {
            final Response<AccessToken> response = accessTokenCall.execute();

            if (response != null) {

                // body() is null for a non-2xx HTTP reply, so such a reply comes back as null
                // rather than as an error object.
                accessToken = response.body();

            }

        } catch (IOException e) {
            Timber.e(e, e.getMessage());

            // A network error returns a plain VpnApiResponse, not an AccessToken, so
            // refreshAccessToken's instanceof check also yields null for it.
            VpnApiResponse errorResponse = new VpnApiResponse();
            errorResponse.setStatus("FAILURE");
            errorResponse.setErrorCode(400);

            return errorResponse;
        }

        return accessToken;
    }

    private String currentTimestamp() {
        return Long.toString(System.currentTimeMillis());
    }

    public String refreshAccessToken() {

        // Both cached values must be present, because neither is checked for null before use.
        Token idToken = loginApi.getCachedToken();
        Profile profile = profileSource.getCachedProfile();

        VpnApiResponse response = requestAccessToken(idToken.getAccessToken(), profile.getSsoId());

        if (response != null && response instanceof AccessToken) {

            AccessToken accessTokenResponse = (AccessToken) response;
            accessToken = accessTokenResponse.getAccessToken();

            return accessTokenResponse.getAccessToken();
        }

        return null;
    }

}
