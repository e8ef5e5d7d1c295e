/*
 * Exposes the true value from KeyModule as a Factory of Boolean, backed by one shared instance.
 */
package ru.pelraro.survey.stars;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class StarsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static StarsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    // Boxes the primitive returned by provide.
    return provide();
  }

  public static boolean provide() {
    return StarsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single instance only when create first touches it; Java's class
   * initialization makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final StarsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StarsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
