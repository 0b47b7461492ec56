/*
 * Dagger factory that produces IUpdaterSource values from UpdaterSourceModule. get delegates to
 * getUpdaterSource, which throws a NullPointerException with the message shown if the module
 * returns null.
 */
package ph.com.calmebex.netphone.updater.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.updater.IUpdaterSource;

public final class UpdaterSourceModule_ProvideUpdaterSourceFactory implements Factory<IUpdaterSource> {
    private final UpdaterSourceModule module;

    public UpdaterSourceModule_ProvideUpdaterSourceFactory(UpdaterSourceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IUpdaterSource get() {
        return getUpdaterSource();
    }

    public IUpdaterSource getUpdaterSource() {
        // Calls the module anew each time, so each call builds a fresh UpdaterSource with its own
        // HTTP client.
        return Preconditions.checkNotNull(
                module.provideUpdaterSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IUpdaterSource> create(UpdaterSourceModule module) {
        return new UpdaterSourceModule_ProvideUpdaterSourceFactory(module);
    }
}
