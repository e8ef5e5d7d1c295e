/*
 * Provides KeyModule's boolean to Dagger. create returns one shared instance held by
 * InstanceHolder, and get delegates to KeyModule.provide, so the value is always true.
 */
package ru.pelraro.ui.dialogs.cleanfolder.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return CleanFolderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
