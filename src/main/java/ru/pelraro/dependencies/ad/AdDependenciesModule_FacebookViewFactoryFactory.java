package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.facebook.ads.FacebookViewFactory;

/**
 * Unlike its sibling factories, this result is nullable and is not passed through Preconditions.
 * Callers of get() must handle null.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_FacebookViewFactoryFactory implements Factory<FacebookViewFactory> {

  public static AdDependenciesModule_FacebookViewFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  @Nullable
  public FacebookViewFactory get() {
    return facebookViewFactory();
  }

  /**
   * Returns the module's value as is, so a null from facebookViewFactory reaches injection sites
   * unchanged.
   */
  @Nullable
  public static FacebookViewFactory facebookViewFactory() {
    return AdDependenciesModule.INSTANCE.facebookViewFactory();
  }

  private static final class InstanceHolder {
    private static final AdDependenciesModule_FacebookViewFactoryFactory INSTANCE = new AdDependenciesModule_FacebookViewFactoryFactory();
  }
}
