/*
 * Calls the enterprise web service for SSO-id authentication and for posting interests. The
 * constructor must inject fields first, then build Retrofit, then create the subjects, because
 * initRetrofit passes the injected connectApi to the inherited refresh interceptor. authenticate
 * signs a request with a double MD5 digest and subscribes a BaseResponseObserver. That observer
 * receives the result together with the token subject, the error subject and the cache.
 * requestAccessToken offers the same endpoint as a plain Retrofit Call, and postInterests signs
 * with a hashed token.
 */
package ph.com.calmebex.netphone.consumerapi.auth;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.HashingUtil;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.auth.api.IAuthApiRetrofit;
import ph.com.calmebex.netphone.consumerapi.auth.cache.IAccessTokenCache;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessToken;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessTokenRequest;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessTokenResponse;
import ph.com.calmebex.netphone.consumerapi.auth.model.InterestResponse;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.base.BaseResponseObserver;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.InterestsRequest;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AuthApi extends BaseApi implements IAuthApi {

    private IAuthApiRetrofit retrofitApi;
    /**
     * A PublishSubject does not replay, so a subscriber sees only tokens that arrive after it
     * subscribes.
     */
    private PublishSubject<AccessToken> accessTokenSubject;
    /**
     * Passed to BaseResponseObserver in authenticate as the channel for failures.
     */
    private PublishSubject<BaseError> errorSubject;

    @Inject
    IConnectApi connectApi;
    @Inject
    IAccessTokenCache accessTokenCache;

    public AuthApi() {
        // Must run first: connectApi and accessTokenCache stay null until it does, and
        // initRetrofit reads connectApi.
        FreenetApplication
                .getApplicationComponent()
                .inject(this);

        initRetrofit();
        initObservers();
        initCache();
    }

    @Override
    protected void initCache() {

    }

    @Override
    protected void initObservers() {
        accessTokenSubject = PublishSubject.create();
        errorSubject = PublishSubject.create();
    }

    @Override
    protected void initRetrofit() {
        // Gives the inherited interceptor this instance and connectApi before the client is built
        // from the shared Retrofit.
        refreshTokenInterceptor.setAuthApi(this);
        refreshTokenInterceptor.setConnectApi(connectApi);
        // newBuilder copies the inherited Retrofit setup and changes only the base URL.
        Retrofit retrofit = this.retrofit.newBuilder()
                .baseUrl(BuildConfigUtil.getEnterpriseWsUrl())
                .build();

        retrofitApi = retrofit.create(IAuthApiRetrofit.class);
    }

    @Override
    public Observable<AccessToken> observeAccessToken() {
        return accessTokenSubject;
    }


    @Override
    public Observable<InterestResponse> postInterests(String ssoId, String token, List<String> interests) {

        // The same string feeds the hash and the req-time header; reading the clock twice could
        // make the two differ.
        String currentTime = HashingUtil.currentTimeString();
        String hashedToken = getHashedToken(token, currentTime, ssoId);

        // Retrofit's Rx observable is cold, so nothing is sent until a caller subscribes.
        return retrofitApi.postInterests(ssoId, hashedToken, currentTime, BuildConfigUtil.getEnterpriseKey(), new InterestsRequest(interests));
    }

    @Override
    public Call<AccessTokenResponse> requestAccessToken(String ssoId, String requestTime, AccessTokenRequest accessTokenRequest) {
        // Returns an unexecuted Call; the caller must execute or enqueue it to send anything.
        return retrofitApi.postAuthCall(ssoId, requestTime, accessTokenRequest);
    }

    @Override
    public void authenticate(String ssoId) {
        // Captured once so the digest and the req-time header carry the identical timestamp.
        final String requestTimeStamp = HashingUtil.currentTimeString();

        // Applies md5 twice to secret:time:token:ssoId. Changing the field order or the separators
        // changes the digest.
        final String digest = HashingUtil.md5(
                HashingUtil.md5(
                        BuildConfigUtil.getEnterpriseSecret() +
                                ":" +
                                requestTimeStamp +
                                ":" +
                                BuildConfigUtil.getEnterpriseToken() +
                                ":" +
                                ssoId));

        // Subscribing sends the request at once. Because authenticate returns nothing, its outcome
        // reaches callers only through the subjects given to BaseResponseObserver.
        retrofitApi
                .postAuth(ssoId, requestTimeStamp, new AccessTokenRequest(BuildConfigUtil.getEnterpriseKey(), digest))
                .subscribe(new BaseResponseObserver(accessTokenSubject, errorSubject, accessTokenCache));
    }

    @Override
    public void flush() {
        // Clears only the stored token; both subjects and any existing subscribers are left as
        // they are.
        accessTokenCache.clear();
    }
}
