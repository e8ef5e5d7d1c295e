/*
 * Wraps ParentChoiceViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean> so the key-set
 * entry can be requested through Dagger; get() boxes the constant true.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ParentChoiceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy singleton: INSTANCE is built on the first create() call, and class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
