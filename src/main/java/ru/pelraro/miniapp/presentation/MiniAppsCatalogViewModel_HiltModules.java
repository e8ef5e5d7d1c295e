/*
 * Registers MiniAppsCatalogViewModel with Hilt's view model lookup through two Dagger modules
 * keyed by the same class. KeyModule, in the singleton component, adds the class to the set of
 * known view model keys. BindsModule, in each view model component, maps that key to the injected
 * instance.
 */
package ru.pelraro.miniapp.presentation;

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
    topLevelClass = MiniAppsCatalogViewModel.class
)
public final class MiniAppsCatalogViewModel_HiltModules {
  private MiniAppsCatalogViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(MiniAppsCatalogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MiniAppsCatalogViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(MiniAppsCatalogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key's presence in the map is what registers the class, and the value is always a fixed
      // true.
      return true;
    }
  }
}
