/*
 * Supplies a SafetyDependenciesProvider with no inputs via
 * BaseModule.provideSafetyDependenciesProvider, and create() returns one shared factory object.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Records the Singleton scope of this binding. get() itself still calls the module every time, so
 * a single instance depends on whoever holds this factory honoring that scope.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideSafetyDependenciesProviderFactory implements Factory<SafetyDependenciesProvider> {

  public static BaseModule_ProvideSafetyDependenciesProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public SafetyDependenciesProvider get() {
    return provideSafetyDependenciesProvider();
  }

  public static SafetyDependenciesProvider provideSafetyDependenciesProvider() {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideSafetyDependenciesProvider());
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideSafetyDependenciesProviderFactory INSTANCE = new BaseModule_ProvideSafetyDependenciesProviderFactory();
  }
}
