/*
 * Registers DeleteFolderProgressViewModel with Hilt's view model lookup through two Dagger modules
 * keyed by the same class. BindsModule, installed in ViewModelComponent, puts the view model into
 * the HiltViewModelMap of ViewModel instances. KeyModule, installed in ActivityRetainedComponent,
 * adds a true entry under the same class key to the key set. Both ClassKey annotations must name
 * the same class so that the key and the binding match.
 */
package ru.pelraro.ui.dialogs.deletefolderprogress.presentation;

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
    topLevelClass = DeleteFolderProgressViewModel.class
)
public final class DeleteFolderProgressViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of the two nested modules from being instantiated.
   */
  private DeleteFolderProgressViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(DeleteFolderProgressViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeleteFolderProgressViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(DeleteFolderProgressViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
