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
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = MiniAppsCatalogViewModel.class
)
public final class MiniAppsCatalogViewModel_HiltModules {
  private MiniAppsCatalogViewModel_HiltModules() {
  }

  /**
   * Installed in ViewModelComponent; its body is empty, so it adds no bindings itself.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MiniAppsCatalogViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the key to a set in SingletonComponent, so duplicates from another module
     * collapse into one entry.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This key must equal the view model's fully qualified class name; renaming or moving the
      // class without updating it leaves it unmatched.
      return "ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel";
    }
  }
}
