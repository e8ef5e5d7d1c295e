/*
 * Registers TabDefaultRegViewModel with Hilt in two parts. BindsModule, in the view model
 * component, contributes the concrete instance to the ViewModel map under its class key.
 * KeyModule, in the singleton component, adds the same class key to the key set that marks which
 * view models Hilt may create. The holder and both modules have private constructors, so none can
 * be instantiated from outside.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = TabDefaultRegViewModel.class
)
public final class TabDefaultRegViewModel_HiltModules {
  private TabDefaultRegViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(TabDefaultRegViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TabDefaultRegViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(TabDefaultRegViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
