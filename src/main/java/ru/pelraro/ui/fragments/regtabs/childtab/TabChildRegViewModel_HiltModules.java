/*
 * Registers TabChildRegViewModel for Hilt's view model lookup in two halves. KeyModule, in the
 * activity-retained component, adds the class to the key set. BindsModule, in the view-model
 * component, maps the same class key to the instance the graph builds. A view model is found only
 * when both entries exist under one key.
 */
package ru.pelraro.ui.fragments.regtabs.childtab;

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
    topLevelClass = TabChildRegViewModel.class
)
public final class TabChildRegViewModel_HiltModules {
  private TabChildRegViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @ClassKey(TabChildRegViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returns a constant, so only the entry's presence under the class key carries meaning.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @ClassKey(TabChildRegViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TabChildRegViewModel vm);

    private BindsModule() {}
  }
}
