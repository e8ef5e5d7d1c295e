package ru.pelraro.ui.fragments.mailbox.dialog.folder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FoldersDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder; the instance is created when the holder is first loaded.
   */
  private static final class InstanceHolder {
    private static final FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
