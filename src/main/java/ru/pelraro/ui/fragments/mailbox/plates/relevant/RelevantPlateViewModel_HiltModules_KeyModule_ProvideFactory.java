/*
 * Provides KeyModule's key-set entry for RelevantPlateViewModel as a Factory of Boolean. Since it
 * has no dependencies, create returns the one instance kept in InstanceHolder; get boxes provide,
 * which delegates to KeyModule.provide and always yields true.
 */
package ru.pelraro.ui.fragments.mailbox.plates.relevant;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RelevantPlateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static RelevantPlateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return RelevantPlateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on first access of InstanceHolder, that is, on the first create call.
     */
    private static final RelevantPlateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RelevantPlateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
