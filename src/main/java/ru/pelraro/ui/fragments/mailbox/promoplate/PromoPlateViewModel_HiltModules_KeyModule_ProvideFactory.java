/*
 * Exposes KeyModule.provide as a Factory<Boolean> that needs no inputs. create hands out one
 * shared instance kept in InstanceHolder, and get boxes the boolean that provide returns.
 */
package ru.pelraro.ui.fragments.mailbox.promoplate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromoPlateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static PromoPlateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return PromoPlateViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is set up only when the holder is first touched, by create. Class initialization
  // makes that happen once even under concurrent calls.
  private static final class InstanceHolder {
    private static final PromoPlateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromoPlateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
