package ru.pelraro.ui.dialogs.renamefolder.presentation;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

/**
 * Holds the Hilt modules that register RenameFolderViewModel with the Hilt view model machinery.
 */
@OriginatingElement
public final class RenameFolderViewModel_HiltModules {
  private RenameFolderViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned key must match the view model's fully qualified class name.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel";
    }
  }
}
