/*
 * Builds the shared Retrofit client that subclasses use to call the enterprise web service, and
 * gives them token hashing and a small key-value store in SharedPreferences. The constructor runs
 * two steps in order. It first injects SharedPreferences through the application component. It
 * then builds an OkHttp client with logging, a debug-only Stetho interceptor and a
 * RefreshTokenInterceptor, and wraps that client in Retrofit with Gson conversion and RxJava 2
 * call adapting on the io scheduler. The constructor never calls the abstract cache, Retrofit,
 * observer and flush steps.
 */
package ph.com.calmebex.netphone.consumerapi.base;

import android.content.SharedPreferences;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.HashingUtil;
import ph.com.calmebex.netphone.consumerapi.retrofit.RefreshTokenInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApi {

    /**
     * Filled by the application component in injectDependencies; saveTag and getTag depend on it
     * being set.
     */
    @Inject
    SharedPreferences sharedPreferences;

    protected Retrofit retrofit;
    /**
     * Kept as a field so subclasses can reach the same interceptor instance that sits in the
     * client's chain.
     */
    protected RefreshTokenInterceptor refreshTokenInterceptor;

    public BaseApi() {
        injectDependencies();
        initRetrofitBuilder();
    }

    protected abstract void initCache();

    protected abstract void initRetrofit();

    protected abstract void initObservers();

    public abstract void flush();

    private void initRetrofitBuilder() {
        RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory
                .createWithScheduler(Schedulers.io());
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();

        // Debug builds log full request and response bodies; other builds log nothing, though the
        // interceptor stays in the chain.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor()
                .setLevel(BuildConfigUtil.isDebugBuild()
                        ? HttpLoggingInterceptor.Level.BODY
                        : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor);

        if (BuildConfigUtil.isDebugBuild()) {
            httpClientBuilder.addInterceptor(new StethoInterceptor());       // debugging library of Facebook.
        }

        // Added after the logging and Stetho interceptors, so OkHttp runs it after them for each
        // request.
        refreshTokenInterceptor = new RefreshTokenInterceptor();
        httpClientBuilder.addInterceptor(refreshTokenInterceptor);

        OkHttpClient client = httpClientBuilder.build();
        // Every request path is resolved against the enterprise web service URL from the build
        // config.
        retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfigUtil.getEnterpriseWsUrl())
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxAdapter)
                .client(client)
                .build();
    }

    private void injectDependencies() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    /*
        Double hash of access token, request time, enterprise token and SSO id joined by ':'.
     */

    protected String getHashedToken(String accessToken, String requestTime, String ssoId) {
        // Example: access token a, time t, enterprise token e and SSO id s give
        // md5(md5("a:t:e:s")); the enterprise token comes from the build config, not the caller,
        // and the field order must match what the server expects.
        String hashedToken = HashingUtil.md5(
                HashingUtil.md5(
                        accessToken
                        + ":" + requestTime
                        + ":" + BuildConfigUtil.getEnterpriseToken()
                        + ":" + ssoId
                )
        );
        return hashedToken;
    }

    protected void saveTag(String key, String tag) {
        // apply() writes to disk in the background, but the in-memory copy is updated at once, so
        // a getTag right after sees the new tag.
        sharedPreferences.edit().putString(key, tag).apply();
    }

    protected String getTag(String key) {
        // Returns null when no tag was saved under the key.
        return sharedPreferences.getString(key, null);
    }

}
