/*
 * Lets a Dagger component obtain IPrivacyManager from PrivacyManagerModule: get calls provide,
 * which calls the module method and rejects a null result with a NullPointerException carrying the
 * message shown.
 */
package ph.com.calmebex.netphone.privacy.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.privacy.IPrivacyManager;

public final class PrivacyManagerModule_ProvidePrivacyManagerFactory implements Factory<IPrivacyManager> {
    private final PrivacyManagerModule module;

    public PrivacyManagerModule_ProvidePrivacyManagerFactory(PrivacyManagerModule module) {
        // This Java assert is checked only when assertions are enabled; otherwise a null module
        // fails in provide instead.
        assert module != null;
        this.module = module;
    }

    public static Factory<IPrivacyManager> create(PrivacyManagerModule module) {
        return new PrivacyManagerModule_ProvidePrivacyManagerFactory(module);
    }

    @Override
    public IPrivacyManager get() {
        return provide();
    }

    public IPrivacyManager provide() {
        return Preconditions.checkNotNull(module.providePrivacyManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
