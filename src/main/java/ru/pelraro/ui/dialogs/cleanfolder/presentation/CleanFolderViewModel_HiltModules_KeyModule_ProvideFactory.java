package ru.pelraro.ui.dialogs.cleanfolder.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // Fails at once if the key provider returns null.
    return Preconditions.checkNotNullFromProvides(CleanFolderViewModel_HiltModules.KeyModule.provideViewModelKey());
  }

  private static final class InstanceHolder {
    private static final CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
