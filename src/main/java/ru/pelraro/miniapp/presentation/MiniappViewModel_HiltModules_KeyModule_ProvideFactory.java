/*
 * Supplies the true value for MiniappViewModel's entry in Hilt's view model key set by delegating
 * to KeyModule.provide, and get boxes the result.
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
public final class MiniappViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static MiniappViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MiniappViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The stateless instance is built on the first create call, and JVM class initialization ensures
   * it is created only once.
   */
  private static final class InstanceHolder {
    private static final MiniappViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MiniappViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
