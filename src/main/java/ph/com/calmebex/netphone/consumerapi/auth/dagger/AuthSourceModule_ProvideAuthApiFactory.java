/*
 * Factory that produces an IAuthApi through provideAuthApi on the module held since construction.
 * Every get() repeats that call, and Preconditions.checkNotNull turns a null result into a
 * NullPointerException with the message shown.
 */
package ph.com.calmebex.netphone.consumerapi.auth.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;

public final class AuthSourceModule_ProvideAuthApiFactory implements Factory<IAuthApi> {
  private final AuthSourceModule module;

  public AuthSourceModule_ProvideAuthApiFactory(AuthSourceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAuthApi get() {
    return Preconditions.checkNotNull(
        module.provideAuthApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAuthApi> create(AuthSourceModule module) {
    return new AuthSourceModule_ProvideAuthApiFactory(module);
  }
}
