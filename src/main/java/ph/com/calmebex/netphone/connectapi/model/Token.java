package ph.com.calmebex.netphone.connectapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /oauth2/token. A refused request carries "error" and "error_description" instead
 * of the token fields, which are then null (expiresIn 0).
 */
public class Token {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("error")
    private String errorCode;

    @SerializedName("error_description")
    private String errorDescription;

    public Token(String accessToken, String refreshToken, int expiresIn, String tokenType, String errorCode, String errorDescription) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "Token{" +
                "tokenType='" + tokenType + '\'' +
                ", expiresIn=" + expiresIn +
                ", errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                '}';
    }
}
