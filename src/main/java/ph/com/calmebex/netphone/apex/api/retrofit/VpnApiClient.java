/*
 * Builds the Retrofit implementation of VpnApiService on an OkHttp client, using Gson for JSON
 * bodies and a base URL taken from build configuration. Each instance makes its own client and
 * service.
 */
package ph.com.calmebex.netphone.apex.api.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VpnApiClient {

    VpnApiService apiService;

    public VpnApiClient() {

        OkHttpClient okHttpClient = buildHttpClient();

        // Retrofit rejects a base URL that does not end in a slash, and the service's relative
        // path is resolved beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfigUtil.getApexUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiService = retrofit.create(VpnApiService.class);
    }

    private OkHttpClient buildHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Debug builds log the full headers and bodies of every request and response; other builds
        // log nothing.
        loggingInterceptor.setLevel(BuildConfigUtil.isDebug() ?
                HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Connecting may take up to 60 seconds and each read up to 30, and OkHttp retries a
        // connection that fails.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public VpnApiService getApiService() {
        return apiService;
    }
}
