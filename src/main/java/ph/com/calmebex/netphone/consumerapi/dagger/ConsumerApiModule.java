/*
 * Binds IConsumerApi to a single ConsumerApi instance per component that uses this module.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.consumerapi.ConsumerApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;

@Module
public class ConsumerApiModule {

    @Provides
    @Singleton
    public IConsumerApi provideConsumerApi() {
        return new ConsumerApi();
    }

}
