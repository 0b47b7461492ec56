/*
 * Persists a Token's four fields in SharedPreferences under keys prefixed with this class's name
 * and rebuilds a Token from them on each read. The preferences field is filled through the
 * application component in the constructor, so that component must exist first.
 */
package ph.com.calmebex.netphone.connectapi.cache;

import android.content.SharedPreferences;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.connectapi.model.Token;

public class TokenCache implements ITokenCache {

    @Inject
    SharedPreferences preferences;

    /**
     * The class-name prefix keeps these keys apart from other entries in the same preferences
     * file.
     */
    private static final String keyPrefix = TokenCache.class.getName() + ".";

    private static final String ACCESS_TOKEN_KEY = keyPrefix + "ACCESS_TOKEN";
    private static final String REFRESH_TOKEN_KEY = keyPrefix + "REFRESH_TOKEN";
    private static final String EXPIRES_IN_KEY = keyPrefix + "EXPIRES_IN";
    private static final String TOKEN_TYPE_KEY = keyPrefix + "TOKEN_TYPE";

    public TokenCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Token getValue() {
        return readToken();
    }

    @Override
    public void setValue(Token value) {
        // value must not be null. apply updates memory at once and writes to disk in the
        // background.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ACCESS_TOKEN_KEY, value.getAccessToken());
        editor.putString(REFRESH_TOKEN_KEY, value.getRefreshToken());
        editor.putInt(EXPIRES_IN_KEY, value.getExpiresIn());
        editor.putString(TOKEN_TYPE_KEY, value.getTokenType());
        editor.apply();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(ACCESS_TOKEN_KEY);
        editor.remove(REFRESH_TOKEN_KEY);
        editor.remove(EXPIRES_IN_KEY);
        editor.remove(TOKEN_TYPE_KEY);
        // commit writes synchronously, so the removal is on disk when clear returns.
        editor.commit();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Always builds a new Token; before any save or after clear, the access token, refresh token
     * and type are null and expiresIn is -1. The last two constructor arguments are always null.
     */
    public Token readToken() {
        String accessToken = preferences.getString(ACCESS_TOKEN_KEY, null);
        String refreshToken = preferences.getString(REFRESH_TOKEN_KEY, null);
        int expiresIn = preferences.getInt(EXPIRES_IN_KEY, -1);
        String tokenType = preferences.getString(TOKEN_TYPE_KEY, null);

        Token token = new Token(accessToken, refreshToken, expiresIn, tokenType, null, null);
        return token;
    }
}
