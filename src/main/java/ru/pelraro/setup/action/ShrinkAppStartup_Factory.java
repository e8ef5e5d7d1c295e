/*
 * Dagger factory that makes ShrinkAppStartup from a single shrink manager provider. get resolves
 * the provider and passes the result to newInstance, which calls the constructor.
 */
package ru.pelraro.setup.action;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.shrink.service.ShrinkManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShrinkAppStartup_Factory implements Factory<ShrinkAppStartup> {
  private Provider<ShrinkManager> shrinkManagerProvider;

  public ShrinkAppStartup_Factory(Provider<ShrinkManager> shrinkManagerProvider) {
    this.shrinkManagerProvider = shrinkManagerProvider;
  }

  public static ShrinkAppStartup_Factory create(Provider<ShrinkManager> shrinkManagerProvider) {
    return new ShrinkAppStartup_Factory(shrinkManagerProvider);
  }

  @Override
  public ShrinkAppStartup get() {
    // The manager is fetched on each call, and a new ShrinkAppStartup is returned every time.
    return newInstance(shrinkManagerProvider.get());
  }

  public static ShrinkAppStartup newInstance(ShrinkManager shrinkManager) {
    return new ShrinkAppStartup(shrinkManager);
  }
}
