/*
 * Dagger module supplying ConsentApi as the component's single IConsentApi, so injected users
 * share its subjects.
 */
package ph.com.calmebex.netphone.consentapi;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ConsentApiModule {

    @Provides
    @Singleton
    IConsentApi provideConsentApi() {
        return new ConsentApi();
    }

}
