/*
 * Dagger factory that calls ConsentApiModule.provideConsentApi on each get(), so every call
 * constructs a new ConsentApi. checkNotNull turns a null from the module into a
 * NullPointerException carrying the given message.
 */
package ph.com.calmebex.netphone.consentapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsentApiModule_ProvideConsentApiModuleFactory implements Factory<IConsentApi> {

    private final ConsentApiModule module;

    public ConsentApiModule_ProvideConsentApiModuleFactory(ConsentApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IConsentApi get() {
        return provideConsentApi();
    }

    public static Factory<IConsentApi> create(ConsentApiModule module) {
        return new ConsentApiModule_ProvideConsentApiModuleFactory(module);
    }

    /**
     * Proxies {@link ConsentApiModule#provideConsentApi()}.
     */
    public IConsentApi provideConsentApi() {
        return Preconditions.checkNotNull(module.provideConsentApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
