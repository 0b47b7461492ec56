/*
 * Shared helpers for network sources: building a Retrofit client, hashing the consumer token, and
 * reading or writing string tags in SharedPreferences.
 */
package ph.com.calmebex.netphone.source.base;

import android.content.SharedPreferences;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.HashingUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseSource {

    protected Retrofit createRetrofit(String apiBaseUrl, Interceptor... interceptor) {
        // Calls made through this adapter subscribe on the io scheduler, so callers need not
        // choose one.
        RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());
        GsonConverterFactory gsonFactory = GsonConverterFactory.create();
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Debug-only interceptors are added first, so OkHttp runs them before the caller's
        // interceptors.
        if(BuildConfigUtil.isDebugBuild()) {
            httpClientBuilder.addInterceptor(new StethoInterceptor());
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(logging);
        }

        for (Interceptor i: interceptor) {
            httpClientBuilder.addInterceptor(i);
        }

        return new Retrofit.Builder().baseUrl(apiBaseUrl).addCallAdapterFactory(rxAdapter).addConverterFactory(gsonFactory)
                .client(httpClientBuilder.build()).build();
    }

    protected String getConsumerHashedToken(String accessToken, String requestTime, String ssoId) {
        // Four parts are joined by colons: token a, time t and ssoId s give a:t:<enterprise
        // token>:s. MD5 is then applied twice.
        String hashInput = accessToken + ":" + requestTime + ":" + BuildConfigUtil.getEnterpriseToken() + ":" + ssoId;
        return HashingUtil.md5(HashingUtil.md5(hashInput));
    }

    protected String getTag(SharedPreferences sharedPreferences, String tagName) {
        // Returns null when the key is absent.
        return sharedPreferences.getString(tagName, null);
    }

    protected void saveTag(SharedPreferences sharedPreferences, String key, String value) {
        // apply updates memory at once and writes to disk in the background, returning no result.
        sharedPreferences.edit().putString(key, value).apply();
    }

}
