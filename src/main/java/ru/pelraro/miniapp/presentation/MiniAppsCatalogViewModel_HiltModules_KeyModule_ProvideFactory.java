/*
 * Supplies the true value for MiniAppsCatalogViewModel's entry in Hilt's view model key set by
 * delegating to KeyModule.provide, and get only boxes that result.
 */
package ru.pelraro.miniapp.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MiniAppsCatalogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class waits until create is first called to build the single stateless instance,
   * and JVM class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
