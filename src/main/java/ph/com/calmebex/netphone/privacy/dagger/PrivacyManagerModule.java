/*
 * Dagger module binding IPrivacyManager to a new PrivacyManager; with @Singleton the component
 * reuses one instance instead of calling this again.
 */
package ph.com.calmebex.netphone.privacy.dagger;

import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.privacy.IPrivacyManager;
import ph.com.calmebex.netphone.privacy.PrivacyManager;

@dagger.Module
public class PrivacyManagerModule {
    @Provides
    @Singleton
    IPrivacyManager providePrivacyManager() {
        return new PrivacyManager();
    }
}
