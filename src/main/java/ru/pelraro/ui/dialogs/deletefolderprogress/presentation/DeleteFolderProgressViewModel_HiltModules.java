package ru.pelraro.ui.dialogs.deletefolderprogress.presentation;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

/**
 * Holds the Hilt modules that register DeleteFolderProgressViewModel with the Hilt view model
 * machinery.
 */
@OriginatingElement
public final class DeleteFolderProgressViewModel_HiltModules {
  private DeleteFolderProgressViewModel_HiltModules() {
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
     * Adds the view model's class name to the Hilt key set; the string must equal the class's
     * fully qualified name.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel";
    }
  }
}
