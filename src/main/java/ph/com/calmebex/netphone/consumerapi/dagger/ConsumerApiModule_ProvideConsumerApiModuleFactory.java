/*
 * Calls the module's provideConsumerApi on every get and throws a NullPointerException if it
 * returns null. The factory holds no instance itself, so each direct get builds a new ConsumerApi.
 * The assert on the module takes effect only when Java assertions are enabled.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.consumerapi.IConsumerApi;

public final class ConsumerApiModule_ProvideConsumerApiModuleFactory implements Factory<IConsumerApi> {
  private final ConsumerApiModule module;

  public ConsumerApiModule_ProvideConsumerApiModuleFactory(ConsumerApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IConsumerApi get() {
    return Preconditions.checkNotNull(
        module.provideConsumerApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IConsumerApi> create(ConsumerApiModule module) {
    return new ConsumerApiModule_ProvideConsumerApiModuleFactory(module);
  }
}
