/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>, so the key-set entry for
 * TabDefaultRegViewModel can be requested like any other binding; get() boxes the constant true
 * returned by the module.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return TabDefaultRegViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single shared factory is built when create() first touches this class, and
   * class initialization makes that thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    private static final TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
