/*
 * Registers FolderChooserViewModel with Hilt's view model lookup. BindsModule, in
 * ViewModelComponent, binds the view model into the HiltViewModelMap under its class key.
 * KeyModule, in ActivityRetainedComponent, puts a true entry under the same key into the key set.
 * The two ClassKey annotations must name the same class for the binding and its key to match.
 */
package ru.pelraro.ui.folder.chooser;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = FolderChooserViewModel.class
)
public final class FolderChooserViewModel_HiltModules {
  /**
   * Private constructor; the class exists only to hold the two nested modules.
   */
  private FolderChooserViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(FolderChooserViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FolderChooserViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(FolderChooserViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
