/*
 * Dagger factory for the analytics binding: get() takes a Context from its provider, passes it to
 * AnalyticsModule.provideAnalyticsManager, and rejects a null result.
 */
package ph.com.calmebex.netphone.analytics.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;

public final class AnalyticsModule_ProvideAnalyticsManagerFactory implements Factory<IAnalyticsManager> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;

  /**
   * The asserts only run when the JVM has assertions enabled; otherwise a null argument is stored
   * and fails later, inside get().
   */
  public AnalyticsModule_ProvideAnalyticsManagerFactory(
      AnalyticsModule module,
      Provider<Context> contextProvider) {  assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * This get() does no caching of its own, so each call builds a new AnalyticsManager.
   */
  @Override
  public IAnalyticsManager get() {  return Preconditions.checkNotNull(
        module.provideAnalyticsManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");}

  public static Factory<IAnalyticsManager> create(
      AnalyticsModule module,
      Provider<Context> contextProvider) {  return new AnalyticsModule_ProvideAnalyticsManagerFactory(module, contextProvider); }
}
