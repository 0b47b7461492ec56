/*
 * Stamps every request passing through this OkHttp interceptor with the stored Authorization value
 * and with JSON Content-Type and Accept headers, then hands the rebuilt request on down the chain.
 */
package ph.com.calmebex.netphone.consentapi.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConsentApiInterceptor implements Interceptor {
    private String authorization;

    public ConsentApiInterceptor(String authorization) {
        this.authorization = authorization;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();

        // header() replaces any header of the same name already on the request.
        request.header("Authorization", authorization);
        request.header("Content-Type", "application/json");
        request.header("Accept", "application/json");

        return chain.proceed(request.build());
    }
}
