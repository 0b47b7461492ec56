package ph.com.calmebex.netphone.connectapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

import ph.com.calmebex.netphone.connectapi.cache.ITokenCache;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.consumerapi.ApiTestBase;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;

/** SSO tokens from the accounts server and the profile photo upload. */
public class ConnectApiTest extends ApiTestBase {

    @Test
    public void authCodeAndRefreshTokenGiveTokens() throws Exception {
        IConnectApi api = provided(IConnectApi.class);
        TestObserver<Token> tokens = api.observeToken().test();
        TestObserver<BaseError> errors = api.observeErrors().test();
        api.loginWithAuthCode(authCode("ana"));
        Token first = last(tokens);
        api.loginWithRefreshToken(first.getRefreshToken());
        Token second = last(tokens);
        api.loginWithRefreshToken(first.getRefreshToken());
        api.loginWithAuthCode("used-or-unknown-code");

        assertEquals("Bearer", first.getTokenType());
        assertNotEquals(first.getAccessToken(), second.getAccessToken());
        assertEquals(second.getRefreshToken(), api.getCachedToken().getRefreshToken());
        assertEquals(IConnectApi.ERROR_CODE_TOKEN_REFRESH, errors.values().get(0).errorCode);
        assertEquals(IConnectApi.ERROR_CODE_TOKEN_AUTH_CODE, errors.values().get(1).errorCode);
    }

    @Test
    public void photoUploadIsRetriedOnceWithARefreshedTokenAndShowsInTheProfile() throws Exception {
        signIn("ana");
        IConnectApi api = provided(IConnectApi.class);
        Token signedIn = api.getCachedToken();
        String picture = api.updateProfilePhoto("expired-access-token", "/9j/AAAA").blockingFirst().getProfile().getPicture();
        IProfileSource profiles = provided(IProfileSource.class);
        TestObserver<Profile> profile = profiles.observeProfile().skip(1).test();
        profiles.refreshProfile(api.getCachedToken().getAccessToken());

        assertTrue(picture.contains("1000001"));
        assertNotEquals(signedIn.getAccessToken(), provided(ITokenCache.class).getValue().getAccessToken());
        assertEquals(picture, last(profile).getPhotoUrl());
    }
}
