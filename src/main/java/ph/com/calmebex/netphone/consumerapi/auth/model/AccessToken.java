package ph.com.calmebex.netphone.consumerapi.auth.model;

/**
 * The consumer access token that POST /api/auth/{ssoId} returns as "access_token".
 */
public class AccessToken {

    private String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
