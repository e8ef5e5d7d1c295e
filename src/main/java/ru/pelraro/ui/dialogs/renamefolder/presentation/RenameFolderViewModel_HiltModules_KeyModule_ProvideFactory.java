/*
 * Provides the key-set entry for RenameFolderViewModel: get() and provide() both return
 * KeyModule.provide(), which is always true. create() returns the one lazily initialized instance
 * from InstanceHolder instead of allocating a new factory.
 */
package ru.pelraro.ui.dialogs.renamefolder.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return RenameFolderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
