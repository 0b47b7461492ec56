/*
 * Sets a TutorialCache's preferences field from a Provider, which TutorialCache needs before it
 * reads or writes. create wraps the constructor. injectMembers casts its argument and passes it to
 * injectPreferences, which rejects null.
 */
package ph.com.calmebex.netphone.tutorial;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialCache_MembersInjector implements MembersInjector {

    private final Provider<SharedPreferences> provider;

    public TutorialCache_MembersInjector(final Provider<SharedPreferences> provider) {
        // The assert only runs with assertions enabled; otherwise a null provider fails later,
        // when get is called.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<TutorialCache> create(final Provider<SharedPreferences> provider) {
        return new TutorialCache_MembersInjector(provider);
    }

    public void injectPreferences(final TutorialCache instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Calls provider.get() once for each injection.
            instance.preferences = this.provider.get();
        }
    }

    @Override
    public void injectMembers(final Object instance) {
        // An argument that is not a TutorialCache throws ClassCastException.
        this.injectPreferences((TutorialCache) instance);
    }
}
