/*
 * Registers RestoreAuthViewModel with Hilt. BindsModule, installed in ViewModelComponent, puts the
 * view model into the HiltViewModelMap keyed by its class. KeyModule, installed in
 * ActivityRetainedComponent, adds that class to the map's key set.
 */
package ru.pelraro.auth.consumer;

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
    topLevelClass = RestoreAuthViewModel.class
)
public final class RestoreAuthViewModel_HiltModules {
  /**
   * Private constructors keep these holders from being instantiated; Dagger uses only their
   * annotated methods.
   */
  private RestoreAuthViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(RestoreAuthViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RestoreAuthViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(RestoreAuthViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key matters here; the true value is a marker.
      return true;
    }
  }
}
