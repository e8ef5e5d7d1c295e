/*
 * Registers MiniappViewModel with Hilt's view model lookup using two Dagger modules that share the
 * same class key. KeyModule, in the singleton component, adds the class to the set of known keys.
 * BindsModule, in the view model component, binds that key to the injected instance, and Hilt
 * needs both entries to find the view model.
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
    topLevelClass = MiniappViewModel.class
)
public final class MiniappViewModel_HiltModules {
  private MiniappViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(MiniappViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MiniappViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(MiniappViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
