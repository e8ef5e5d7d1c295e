/*
 * Registers RenameFolderViewModel with Hilt's view model lookup. BindsModule, in
 * ViewModelComponent, binds the view model into the HiltViewModelMap under its class key.
 * KeyModule, in ActivityRetainedComponent, contributes a true entry under the same key to the key
 * set. Both ClassKey annotations must name RenameFolderViewModel for the two entries to line up.
 */
package ru.pelraro.ui.dialogs.renamefolder.presentation;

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
    topLevelClass = RenameFolderViewModel.class
)
public final class RenameFolderViewModel_HiltModules {
  /**
   * Private so this holder of the two nested modules is never instantiated.
   */
  private RenameFolderViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(RenameFolderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RenameFolderViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(RenameFolderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
