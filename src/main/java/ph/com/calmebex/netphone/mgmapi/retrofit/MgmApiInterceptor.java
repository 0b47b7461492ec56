/*
 * Adds JSON headers and an OAuth2 bearer token to each request that passes through it. The token
 * is fetched on first use with a client_credentials grant and then reused from
 * authorizationResponse. A request that carries a request-token header has that value replaced by
 * one fetched from the token API with the bearer token and the request's sso-id. The constructor
 * builds separate OkHttp clients and Retrofit instances for the token and authorization APIs, and
 * only the authorization client goes through an HTTP proxy. A 401 answer triggers one
 * refresh-token exchange and at most one resend.
 */
package ph.com.calmebex.netphone.mgmapi.retrofit;

import android.util.Base64;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.mgmapi.model.AuthorizationBody;
import ph.com.calmebex.netphone.mgmapi.model.AuthorizationRefreshBody;
import ph.com.calmebex.netphone.mgmapi.model.AuthorizationResponse;
import ph.com.calmebex.netphone.mgmapi.model.RequestTokenResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MgmApiInterceptor implements Interceptor {

    /**
     * Both clients are built in initApis without this interceptor, so their token calls go
     * straight out and never re-enter intercept.
     */
    private IMgmTokenApiRetrofit tokenApi;
    private IMgmAuthorizationApiRetrofit authorizationApi;
    /**
     * Built once from the build-config key and secret, and sent as the Basic Authorization header
     * on both the client_credentials grant and the refresh.
     */
    private String authorizationHeader;
    /**
     * Most recent token response: null until the first grant, and overwritten by every grant or
     * refresh even when the body is null, which sends the next request back to a fresh
     * client_credentials grant.
     */
    private AuthorizationResponse authorizationResponse;

    public MgmApiInterceptor() {
        initApis();
        authorizationHeader = buildBasicCredentials();
    }

    private void initApis() {
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(BuildConfigUtil.isDebugBuild() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(loggingInterceptor);

        if (BuildConfigUtil.isDebugBuild()) {
            StethoInterceptor stethoInterceptor = new StethoInterceptor();
            httpClientBuilder.addInterceptor(stethoInterceptor);
        }

        OkHttpClient okHttpClient = httpClientBuilder.build();

        Retrofit.Builder hatchApiRetrofitBuilder = new Retrofit.Builder();
        hatchApiRetrofitBuilder.baseUrl(BuildConfigUtil.getHatchUrl());
        hatchApiRetrofitBuilder.addConverterFactory(gsonConverterFactory);
        hatchApiRetrofitBuilder.client(okHttpClient);

        Retrofit hatchRetrofit = hatchApiRetrofitBuilder.build();

        // The token API uses the client without a proxy.
        tokenApi = hatchRetrofit.create(IMgmTokenApiRetrofit.class);


        GsonConverterFactory authGsonConverterFactory = GsonConverterFactory.create();
        HttpLoggingInterceptor authLoggingInterceptor = new HttpLoggingInterceptor();
        authLoggingInterceptor.setLevel(BuildConfigUtil.isDebugBuild() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder authHttpClientBuilder = new OkHttpClient.Builder();
        // createUnresolved defers the host lookup, so building the client does no name resolution
        // here.
        authHttpClientBuilder.proxy(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(BuildConfigUtil.getProxyHost(), BuildConfigUtil.getProxyPort())));
        authHttpClientBuilder.addInterceptor(authLoggingInterceptor);

        if (BuildConfigUtil.isDebugBuild()) {
            StethoInterceptor stethoInterceptor = new StethoInterceptor();
            authHttpClientBuilder.addInterceptor(stethoInterceptor);
        }

        OkHttpClient authOkHttpClient = authHttpClientBuilder.build();

        Retrofit.Builder authApiRetrofitBuilder = new Retrofit.Builder();
        authApiRetrofitBuilder.baseUrl(BuildConfigUtil.getAuthUrl());
        authApiRetrofitBuilder.addConverterFactory(authGsonConverterFactory);
        authApiRetrofitBuilder.client(authOkHttpClient);

        Retrofit authRetrofit = authApiRetrofitBuilder.build();

        authorizationApi = authRetrofit.create(IMgmAuthorizationApiRetrofit.class);
    }

    private String buildBasicCredentials() {
        String credentials = BuildConfigUtil.getAuthKey() + ":" + BuildConfigUtil.getAuthSecret();
        // Example: key abc and secret xyz give "abc:xyz", which becomes the header value "Basic
        // YWJjOnh5eg==". Base64.DEFAULT may insert line breaks, and a header value must not
        // contain them, hence the trim and newline removal.
        String base64EncodedCredentials = new String(Base64.encode(credentials.getBytes(), Base64.DEFAULT)).trim();
        base64EncodedCredentials = base64EncodedCredentials.replace("\n", "");
        return "Basic " + base64EncodedCredentials;
    }

    @Override public Response intercept(Chain chain) throws IOException {

        // header() replaces earlier values, so any Content-Type or Accept set by the caller is
        // overwritten with JSON.
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("Accept", "application/json");

        // Token expiry is not checked here; an expired token shows up as the 401 handled below.
        if (authorizationResponse != null && authorizationResponse.getAccessToken() != null) {
            requestBuilder.addHeader("Authorization", "Bearer " + authorizationResponse.getAccessToken());
        } else {
            // execute() blocks this thread for the grant; if the grant yields no access token, the
            // request is sent without an Authorization header.
            retrofit2.Response<AuthorizationResponse> response = authorizationApi.requestAuthorization(authorizationHeader, "application/json", new AuthorizationBody("client_credentials")).execute();
            authorizationResponse = response.body();

            if (authorizationResponse != null && authorizationResponse.getAccessToken() != null) {
                requestBuilder.addHeader("Authorization", "Bearer " + authorizationResponse.getAccessToken());
            }
        }

        // Only the presence of the caller's request-token matters: it is always removed, and a new
        // value is added only when a bearer token exists and the token API returns details.
        // Example: a request sent with request-token x leaves either with the fetched details or
        // with no request-token at all.
        if (chain.request().header("request-token") != null) {
            requestBuilder.removeHeader("request-token");
            if (authorizationResponse != null && authorizationResponse.getAccessToken() != null) {
                // The request's own sso-id value is forwarded unchanged to the token API.
                String encryptedSsoId = chain.request().header("sso-id");
                retrofit2.Response<RequestTokenResponse> requestTokenResponse = tokenApi.requestToken("Bearer " + authorizationResponse.getAccessToken(), "application/json", "application/json", encryptedSsoId).execute();
                RequestTokenResponse tokenResponse = requestTokenResponse.body();
                if (tokenResponse != null && tokenResponse.getDetails() != null) {
                    requestBuilder.addHeader("request-token", tokenResponse.getDetails());
                }
            }
        }

        // execute the request with the bearer token.
        Response response = chain.proceed(requestBuilder.build());

        // if the bearer token is expired/invalid (indicated by a 401 HTTP status response)
        if (response.code() == 401 && authorizationResponse != null) {
            // get a new bearer token and retry the request with the new one.
            requestBuilder.removeHeader("Authorization");
            // The stored refresh token is used for the retry. The request is resent only once, and
            // the second response is returned whatever its status. If the refresh yields no
            // token, the original 401 response is returned.
            retrofit2.Response<AuthorizationResponse> authResponse = authorizationApi.refreshAuthorization(authorizationHeader, "application/json", new AuthorizationRefreshBody("refresh_token", authorizationResponse.getRefreshToken())).execute();
            authorizationResponse = authResponse.body();
            if (authorizationResponse != null && authorizationResponse.getAccessToken() != null) {
                requestBuilder.addHeader("Authorization", "Bearer " + authorizationResponse.getAccessToken());
                // The 401 response is closed to release its body and connection before the request
                // is sent a second time.
                response.close();
                response = chain.proceed(requestBuilder.build());
            }
        }

        return response;
    }
}
