/*
 * Dagger factory that produces ITutorialCache values by calling
 * TutorialCacheModule.provideTutorialCache. get delegates to getTutorialCache, which throws a
 * NullPointerException with the message shown if the module returns null.
 */
package ph.com.calmebex.netphone.tutorial.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.tutorial.ITutorialCache;

public final class TutorialCacheModule_ProvideTutorialCacheFactory implements Factory<ITutorialCache> {
    private final TutorialCacheModule module;

    public TutorialCacheModule_ProvideTutorialCacheFactory(
            TutorialCacheModule module) {
        // Checked only when the JVM runs with assertions enabled, so a null module otherwise fails
        // later, at the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ITutorialCache get() {
        return getTutorialCache();
    }

    public ITutorialCache getTutorialCache() {
        // Each call runs the module method again, so every get returns a newly built cache.
        return Preconditions.checkNotNull(
                module.provideTutorialCache(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ITutorialCache> create(TutorialCacheModule module) {
        return new TutorialCacheModule_ProvideTutorialCacheFactory(module);
    }
}
