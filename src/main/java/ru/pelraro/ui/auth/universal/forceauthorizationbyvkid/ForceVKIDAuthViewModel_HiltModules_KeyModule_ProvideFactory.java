/*
 * Adapts KeyModule.provide into a Factory<Boolean> for the key-set binding; get returns the boxed
 * result of the static provide, which always yields true.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  /**
   * Always returns the same stateless instance rather than allocating a new factory.
   */
  public static ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ForceVKIDAuthViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization-on-demand holder: INSTANCE is built only when create first loads this class,
   * and JVM class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
