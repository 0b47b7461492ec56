/*
 * Keeps the access token string in the injected SharedPreferences under one fixed key, and
 * rebuilds an AccessToken from it on each read.
 */
package ph.com.calmebex.netphone.consumerapi.auth.cache;

import android.content.SharedPreferences;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessToken;

public class AccessTokenCache implements IAccessTokenCache {

    /**
     * The key is the fully qualified class name plus .ACCESS_TOKEN, so renaming or moving the
     * class changes the key and hides tokens already stored.
     */
    private final static String classPrefix = AccessTokenCache.class.getName() + ".";
    private final static String accessTokenKey = classPrefix + "ACCESS_TOKEN";

    @Inject
    SharedPreferences preferences;

    public AccessTokenCache() {
        // preferences stays null until this injection runs, so every method depends on it.
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public AccessToken getValue() {
        return readToken();
    }

    @Override
    public void setValue(AccessToken token) {
        SharedPreferences.Editor editor = preferences.edit();
        // Only the token string is stored, and a null token throws a NullPointerException here.
        editor.putString(accessTokenKey, token.getAccessToken());
        // apply writes in the background, unlike clear, which uses commit and blocks until the
        // removal is written.
        editor.apply();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(accessTokenKey);
        editor.commit();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public AccessToken readToken() {
        // A missing key yields null, so getValue never returns null but can return an AccessToken
        // holding a null string.
        String accessToken = preferences.getString(accessTokenKey, null);
        return new AccessToken(accessToken);
    }
}
