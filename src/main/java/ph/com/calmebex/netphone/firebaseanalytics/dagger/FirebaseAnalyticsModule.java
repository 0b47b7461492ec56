/*
 * Dagger module that binds IFirebaseAnalyticsManager to a FirebaseAnalyticsManager built from the
 * injected Context, with one instance per Singleton-scoped component.
 */
package ph.com.calmebex.netphone.firebaseanalytics.dagger;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.firebaseanalytics.FirebaseAnalyticsManager;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;

@Module
public class FirebaseAnalyticsModule {

    @Provides
    @Singleton
    public IFirebaseAnalyticsManager provideFirebaseAnalyticsManager(final Context context) {
        return new FirebaseAnalyticsManager(context);
    }
}
