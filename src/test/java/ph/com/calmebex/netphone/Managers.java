package ph.com.calmebex.netphone;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Collections;
import java.util.concurrent.Callable;

import javax.inject.Provider;

import org.robolectric.shadows.ShadowLooper;

import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;

/** Test support for the managers: what the app's Dagger component provides, a signed-in user, waiting. */
public final class Managers {
    private Managers() {
    }

    /** The instance the running app's component provides for type (its Provider<type> field). */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) throws Exception {
        Object component = FreenetApplication.getApplicationComponent();
        for (Field f : component.getClass().getDeclaredFields()) {
            if (f.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) f.getGenericType()).getRawType() == Provider.class
                    && ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] == type) {
                f.setAccessible(true);
                return ((Provider<T>) f.get(component)).get();
            }
        }
        throw new AssertionError("no provider for " + type);
    }

    /** Caches the profile of a seed user and gets the consumer access token from the stand-in server. */
    public static void signIn(String ssoId, String min) throws Exception {
        get(IProfileSource.class).saveProfile(new Profile(ssoId, "F", "L", "u" + ssoId, null, min, null, "GLOBE",
                null, null, null, Collections.<String>emptyList()));
        final IConsumerApi consumerApi = get(IConsumerApi.class);
        consumerApi.authenticate(ssoId);
        await(() -> consumerApi.getAccessToken() != null && consumerApi.getAccessToken().getAccessToken() != null);
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }
}
