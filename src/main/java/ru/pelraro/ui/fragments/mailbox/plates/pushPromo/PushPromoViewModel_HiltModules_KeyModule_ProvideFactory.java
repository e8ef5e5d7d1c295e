/*
 * Supplies KeyModule's key-set entry for PushPromoViewModel as a Factory of Boolean. A single
 * instance held in InstanceHolder is returned by every create call, and get boxes provide, which
 * forwards to KeyModule.provide and so always returns true.
 */
package ru.pelraro.ui.fragments.mailbox.plates.pushPromo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PushPromoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static PushPromoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return PushPromoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PushPromoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushPromoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
