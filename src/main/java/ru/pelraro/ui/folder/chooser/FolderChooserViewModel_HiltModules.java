package ru.pelraro.ui.folder.chooser;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

/**
 * Holds the Hilt modules that register FolderChooserViewModel as a Hilt view model.
 */
@OriginatingElement
public final class FolderChooserViewModel_HiltModules {
  private FolderChooserViewModel_HiltModules() {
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
     * The key string must match the view model's fully qualified class name.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ru.pelraro.ui.folder.chooser.FolderChooserViewModel";
    }
  }
}
