/*
 * Dagger Factory for the KeyModule key-set entry. It always yields true by delegating to
 * KeyModule.provide. The holder class creates one shared instance lazily, on first use, which
 * create() then returns.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class PromoSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static PromoSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get() boxes the primitive result of provide() into a Boolean.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return PromoSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises the nested holder class only on first access. This gives one lazily
   * created, shared factory instance without explicit locking.
   */
  private static final class InstanceHolder {
    private static final PromoSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromoSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
