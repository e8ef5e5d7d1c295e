/*
 * Presents KeyModule.provide as a Factory<Boolean> for the key-set binding; get boxes the result
 * of the static provide, which is always true.
 */
package ru.pelraro.ui.auth.universal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  /**
   * Returns one shared instance, since the factory holds no state.
   */
  public static OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return OneTapRegViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until create first touches it, relying on the JVM's
   * lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
