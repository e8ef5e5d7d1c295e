/*
 * Returns the key-set entry for ConfirmMarkSpamViewModel, which is true, by delegating get() and
 * provide() to KeyModule.provide(). create() reuses the single instance that InstanceHolder
 * initializes on first access.
 */
package ru.pelraro.ui.dialogs.spam;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ConfirmMarkSpamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static ConfirmMarkSpamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ConfirmMarkSpamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ConfirmMarkSpamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmMarkSpamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
