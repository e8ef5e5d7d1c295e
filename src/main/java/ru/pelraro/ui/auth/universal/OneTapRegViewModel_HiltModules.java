/*
 * Registers OneTapRegViewModel with Hilt's view model map. BindsModule puts the instance under its
 * class key inside ViewModelComponent, and KeyModule adds the same class key to the
 * singleton-level key set. Hilt needs both entries to create this view model by its class.
 */
package ru.pelraro.ui.auth.universal;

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
    topLevelClass = OneTapRegViewModel.class
)
public final class OneTapRegViewModel_HiltModules {
  private OneTapRegViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the constructor-built OneTapRegViewModel as a ViewModel under its class key.
     */
    @Binds
    @IntoMap
    @ClassKey(OneTapRegViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OneTapRegViewModel vm);
  }

  @InstallIn(SingletonComponent.class)
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the map key matters here; the true value just marks OneTapRegViewModel as a member of
     * the key set.
     */
    @Provides
    @IntoMap
    @ClassKey(OneTapRegViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true; 
    }
  }
}
