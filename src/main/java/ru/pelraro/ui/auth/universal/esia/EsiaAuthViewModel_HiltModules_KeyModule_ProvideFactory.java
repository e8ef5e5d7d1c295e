/*
 * Wraps KeyModule.provide as a Factory<Boolean> for the key-set entry; both get and the static
 * provide return its value, which is always true.
 */
package ru.pelraro.ui.auth.universal.esia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EsiaAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  /**
   * Hands back a single shared instance, since the factory carries no state.
   */
  public static EsiaAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return EsiaAuthViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created lazily when the JVM first initializes this nested holder class, which
   * happens on the first call to create.
   */
  private static final class InstanceHolder {
    private static final EsiaAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EsiaAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
