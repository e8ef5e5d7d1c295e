/*
 * Registers CreateFolderProgressViewModel with Hilt's view model lookup. BindsModule, installed in
 * ViewModelComponent, puts the view model into the map keyed by its class. KeyModule, installed in
 * the activity-retained component, adds the same class key to the key set with the value true. The
 * outer class has a private constructor and only groups the two modules.
 */
package ru.pelraro.ui.dialogs;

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
    topLevelClass = CreateFolderProgressViewModel.class
)
public final class CreateFolderProgressViewModel_HiltModules {
  private CreateFolderProgressViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CreateFolderProgressViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreateFolderProgressViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(CreateFolderProgressViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
