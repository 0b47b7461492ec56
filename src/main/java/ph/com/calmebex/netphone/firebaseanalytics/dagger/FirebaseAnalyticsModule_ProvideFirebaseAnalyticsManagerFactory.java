/*
 * Dagger factory that wraps the module's provider method. Each get call resolves the Context from
 * its provider, calls the module method and rejects a null result. The class keeps no instance of
 * its own, so any single-instance behaviour for the Singleton scope happens outside it.
 */
package ph.com.calmebex.netphone.firebaseanalytics.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;

public final class FirebaseAnalyticsModule_ProvideFirebaseAnalyticsManagerFactory implements
        Factory<IFirebaseAnalyticsManager> {
    private final FirebaseAnalyticsModule module;
    private final Provider<Context> contextProvider;

    public FirebaseAnalyticsModule_ProvideFirebaseAnalyticsManagerFactory(
            FirebaseAnalyticsModule module, Provider<Context> contextProvider) {
        // These asserts run only when assertions are enabled; with them off, a null argument is
        // stored and fails later, at get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IFirebaseAnalyticsManager get() {
        return createManager();
    }

    public static Factory<IFirebaseAnalyticsManager> create(FirebaseAnalyticsModule module,
                                                            Provider<Context> contextProvider) {
        return new FirebaseAnalyticsModule_ProvideFirebaseAnalyticsManagerFactory(module,
                contextProvider);
    }

    public IFirebaseAnalyticsManager createManager() {
        // checkNotNull throws with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideFirebaseAnalyticsManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
