/*
 * Dagger factory that supplies the key-set marker for SurveyViewModel by delegating to
 * KeyModule.provide.
 */
package ru.pelraro.survey;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SurveyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static SurveyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which the holder class creates lazily on first use; the factory
    // holds no state.
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    // Boxes the primitive true to meet the Factory<Boolean> contract.
    return provide();
  }

  public static boolean provide() {
    return SurveyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SurveyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SurveyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
