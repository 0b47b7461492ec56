package ph.com.calmebex.netphone.consentapi.retrofit;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;

public class ConsentApiInterceptorTest {

    @Test
    public void replacesAuthorizationAndJsonHeadersOnTheForwardedRequest() throws Exception {
        final Request original = new Request.Builder().url("http://127.0.0.1/consent")
                .header("Authorization", "old").header("Accept", "text/html").build();
        final Request[] forwarded = new Request[1];
        new ConsentApiInterceptor("Basic abc").intercept(new Interceptor.Chain() {
            @Override public Request request() { return original; }
            @Override public Connection connection() { return null; }
            @Override public Response proceed(Request request) {
                forwarded[0] = request;
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").build();
            }
        });
        assertEquals(Collections.singletonList("Basic abc"), forwarded[0].headers("Authorization"));
        assertEquals(Arrays.asList("application/json"), forwarded[0].headers("Accept"));
        assertEquals("application/json", forwarded[0].header("Content-Type"));
    }
}
