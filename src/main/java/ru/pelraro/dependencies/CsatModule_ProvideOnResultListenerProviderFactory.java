package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.listeners.OnResultListenerProvider;

/**
 * Factory for OnResultListenerProvider. The module method takes no inputs, so this factory has no
 * provider fields.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CsatModule_ProvideOnResultListenerProviderFactory implements Factory<OnResultListenerProvider> {

  public static CsatModule_ProvideOnResultListenerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public OnResultListenerProvider get() {
    // It delegates to the static method, since there is nothing to resolve.
    return provideOnResultListenerProvider();
  }

  /**
   * Static entry point. Every call still goes through the module method and returns whatever that
   * yields.
   */
  public static OnResultListenerProvider provideOnResultListenerProvider() {
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideOnResultListenerProvider());
  }

  private static final class InstanceHolder {
    private static final CsatModule_ProvideOnResultListenerProviderFactory INSTANCE = new CsatModule_ProvideOnResultListenerProviderFactory();
  }
}
