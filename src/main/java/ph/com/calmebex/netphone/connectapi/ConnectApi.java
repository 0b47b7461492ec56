/*
 * Exchanges an authorization code or a refresh token for an SSO token over Retrofit, stores each
 * accepted token in the injected cache and pushes it, or a BaseError, to two PublishSubjects that
 * callers read through observeToken and observeErrors. Token requests use a client with no retry
 * logic. Profile requests use a second client whose interceptor refreshes the token synchronously
 * on a 4xx and repeats the request once. Because the subjects do not replay, an observer must
 * subscribe before a login call to see its result.
 */
package ph.com.calmebex.netphone.connectapi;

import android.util.Base64;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.connectapi.cache.ITokenCache;
import ph.com.calmebex.netphone.connectapi.model.ProfileResponse;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.connectapi.model.UpdateProfilePhotoRequest;
import ph.com.calmebex.netphone.connectapi.retrofit.IConnectApiService;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Obtains SSO tokens from the Connect API with an authorization code or a refresh token,
 * persists them through {@link ITokenCache} and publishes the tokens and any errors as streams.
 */

public class ConnectApi implements IConnectApi {

    /**
     * Emits each accepted token without replay, so only subscribers present at emission time
     * receive it.
     */
    private PublishSubject<Token> tokenSubject;
    /**
     * Receives a BaseError for a failed or rejected login: code 1001 on the authorization-code
     * path, 1002 on the refresh path.
     */
    private PublishSubject<BaseError> errorSubject;
    /**
     * Backed by the client without the retry interceptor and used for every token request,
     * including the refresh made inside that interceptor, so a 4xx there cannot trigger another
     * refresh.
     */
    private IConnectApiService loginService;
    /**
     * Backed by the client with the retry interceptor; only updateProfilePhoto uses it.
     */
    private IConnectApiService profileService;

    @Inject
    ITokenCache tokenCache;

    public ConnectApi() {
        // Fills tokenCache through the application component, so that component must exist before
        // the first instance is built.
        FreenetApplication.getApplicationComponent().inject(this);
        initSubjects();
        initServices();
    }

    /**
     * Builds two services on the same base url: one for the token requests, and one whose client
     * retries a 4xx response once with a freshly refreshed access token.
     */
    private void initServices() {
        // Every Observable returned by both services subscribes on the io scheduler, so subject
        // emissions from the login calls arrive on an io thread.
        RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        // Debug builds log full request and response bodies; release builds log nothing.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
                .setLevel(BuildConfigUtil.isDebugBuild() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);

        if (BuildConfigUtil.isDebugBuild()) {
            okBuilder.addInterceptor(new StethoInterceptor());
        }

        // Built before the retry interceptor is added, so the later addInterceptor does not reach
        // this client and it keeps only the logging and debug interceptors.
        OkHttpClient loginClient = okBuilder.build();

        okBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Response response = null;
                try {
                    response = chain.proceed(originalRequest);
                    // Example: a 401 triggers a synchronous refresh with the cached refresh token,
                    // while a 200 or a 500 is returned untouched.
                    if (response.code() >= 400 && response.code() < 500) {
                        // Runs on the current OkHttp thread through loginService, whose client
                        // lacks this interceptor, so the refresh never recurses into it.
                        Token refreshed = requestRefreshToken(getCachedToken().getRefreshToken()).execute().body();
                        // If the refresh yields no body or no access token, this block is skipped
                        // and the first 4xx response is returned.
                        if (refreshed != null && refreshed.getAccessToken() != null) {
                            // Stores the new token before the retry so later getCachedToken calls
                            // see it; tokenSubject is not notified here.
                            tokenCache.setValue(refreshed);
                            // Copies the request with its Authorization header swapped for the new
                            // bearer token; other headers and the body stay the same.
                            Request renewedRequest = originalRequest.newBuilder()
                                    .removeHeader("Authorization")
                                    .addHeader("Authorization", "Bearer " + refreshed.getAccessToken())
                                    .build();

                            Timber.d("okhttp interceptor - sso token expired");

                            // Releases the 4xx response before proceeding again; clearing the
                            // reference makes an IOException from the retry get rethrown instead
                            // of returning a closed response.
                            response.close();
                            response = null;

                            // proceed continues below this interceptor, so the retried response is
                            // returned as is, even if it is another 4xx, with no second refresh.
                            return chain.proceed(renewedRequest);
                        }
                    }
                } catch (IOException e) {
                    // An IOException from the refresh returns the original 4xx response; one from
                    // either request (response still null) is rethrown.
                    e.printStackTrace();
                    if (response == null) {
                        throw e;
                    }
                }

                // Reached for non-4xx responses, for refreshes without an access token and for
                // refresh IOExceptions.
                return response;
            }
        });

        // Shares the logging and debug interceptors with loginClient and adds the retry
        // interceptor after them.
        OkHttpClient profileClient = okBuilder.build();

        // Both Retrofit instances share the base URL, Gson converter and call adapter and differ
        // only in their OkHttp client.
        Retrofit loginRetrofit = new Retrofit.Builder()
                .baseUrl(BuildConfigUtil.getAccountsApiUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(rxAdapter)
                .client(loginClient)
                .build();

        Retrofit profileRetrofit = new Retrofit.Builder()
                .baseUrl(BuildConfigUtil.getAccountsApiUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(rxAdapter)
                .client(profileClient)
                .build();

        loginService = loginRetrofit.create(IConnectApiService.class);
        profileService = profileRetrofit.create(IConnectApiService.class);
    }

    private void initSubjects() {
        tokenSubject = PublishSubject.create();
        errorSubject = PublishSubject.create();
    }

    /**
     * Builds the Base64 encoded client credentials for the Basic authorization header.
     */
    private String basicAuthHeader() {
        // Joins key and secret with a colon, the form the Basic scheme encodes.
        String rawAuth = BuildConfigUtil.getSsoKey() + ":" + BuildConfigUtil.getSsoSecret();
        String encoded = new String(Base64.encode(rawAuth.getBytes(), Base64.DEFAULT)).trim();
        // Base64.DEFAULT breaks lines every 76 characters, so a 60-byte credential becomes 80
        // characters with a break inside; trim drops the trailing newline and replace removes the
        // inner ones.
        encoded = encoded.replace("\n", "");

        return encoded;
    }

    @Override
    public Observable<Token> observeToken() {
        // Returns the subject itself, so subscribers see only tokens emitted after they subscribe.
        return tokenSubject;
    }

    @Override
    public Observable<ProfileResponse> updateProfilePhoto(String accessToken, String imageBase64Content) {
        // Returns a cold Observable, so nothing is sent until it is subscribed. It goes through
        // profileService, so a 4xx is retried once with a refreshed token replacing this bearer
        // header.
        UpdateProfilePhotoRequest request = new UpdateProfilePhotoRequest(imageBase64Content);
        return profileService.updateProfilePicture("application/json", "Bearer " + accessToken ,"application/json", request);
    }

    @Override
    public void loginWithAuthCode(String authCode) {
        String basicAuth = basicAuthHeader();
        // The request runs on an io thread and this method returns at once; the outcome reaches
        // callers only through the two subjects.
        loginService.requestTokenWithCode("application/x-www-form-urlencoded",
                "Basic " + basicAuth, "authorization_code", authCode, BuildConfigUtil.getSsoScheme())
                .subscribe(new BaseOnNextObserver<Token>() {
                    @Override
                    public void onNext(Token o) {
                        handleToken(o);
                    }

                    void handleToken(Token token) {
                        // Accepts a token only if it has a non-empty access token; otherwise the
                        // body is reported as an error with code 1001.
                        if (token != null && token.getAccessToken() != null && !token.getAccessToken().isEmpty()) {
                            tokenCache.setValue(token);
                            tokenSubject.onNext(token);
                        } else {
                            BaseError baseError = new BaseError();
                            baseError.errorCode = ERROR_CODE_TOKEN_AUTH_CODE;
                            if (token != null) {
                                // When a body exists, its error code becomes the description.
                                baseError.errorDescription = token.getErrorCode();
                            }

                            errorSubject.onNext(baseError);
                        }
                        // Completes this observer after either outcome.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, e.getMessage());
                        BaseError baseError = new BaseError();
                        baseError.errorCode = ERROR_CODE_TOKEN_AUTH_CODE;
                        // Transport and HTTP failures land here with the exception message as the
                        // description; this path does not call onComplete.
                        baseError.errorDescription = e.getMessage(); 
                        errorSubject.onNext(baseError);
                    }
                });
    }

    @Override
    public Observable<BaseError> observeErrors() {
        return errorSubject;
    }

    @Override
    public void loginWithRefreshToken(String refreshToken) {
        String basicAuth = basicAuthHeader();
        // Same flow as loginWithAuthCode, but with the refresh_token grant, no scheme argument and
        // code 1002 for failures.
        loginService.requestToken("application/x-www-form-urlencoded",
                "Basic " + basicAuth, "refresh_token", refreshToken)
                .subscribe(new BaseOnNextObserver<Token>() {
                    @Override
                    public void onNext(Token o) {
                        handleToken(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, e.getMessage());
                        BaseError baseError = new BaseError();
                        baseError.errorCode = ERROR_CODE_TOKEN_REFRESH;
                        baseError.errorDescription = e.getMessage();
                        errorSubject.onNext(baseError);
                        onComplete();
                    }

                    void handleToken(Token token) {
                        // Same acceptance rule as the authorization-code handler, with code 1002
                        // on rejection.
                        if (token != null && token.getAccessToken() != null && !token.getAccessToken().isEmpty()) {
                            tokenCache.setValue(token);
                            tokenSubject.onNext(token);
                        } else {
                            BaseError baseError = new BaseError();
                            baseError.errorCode = ERROR_CODE_TOKEN_REFRESH;
                            if (token != null) {
                                baseError.errorDescription = token.getErrorCode();
                            }

                            errorSubject.onNext(baseError);
                        }
                        onComplete();
                    }
                });


    }

    @Override
    public Token getCachedToken() {
        // With TokenCache as the cache this is never null: fields never stored come back as null,
        // and expiresIn as -1.
        return tokenCache.getValue();
    }

    @Override
    public Call<Token> requestRefreshToken(String refreshToken) {
        String basicAuth = basicAuthHeader();

        // Returns an unexecuted Call so the caller chooses execute or enqueue; the interceptor
        // executes it synchronously. Nothing is cached here.
        return loginService.requestTokenAsCall("application/x-www-form-urlencoded",
                "Basic " + basicAuth, "refresh_token", refreshToken);
    }

    @Override
    public void clearToken() {
        // With TokenCache, the removal is written synchronously.
        tokenCache.clear();
    }
}
