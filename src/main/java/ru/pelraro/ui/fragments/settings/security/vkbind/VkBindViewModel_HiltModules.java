/*
 * Registers the view model with Hilt's view-model map, keyed by its class. BindsModule, installed
 * in the view-model component, maps the class key to the instance. KeyModule, installed in the
 * singleton component, adds the same class key to the key set, which marks the class as a Hilt
 * view model.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = VkBindViewModel.class
)
public final class VkBindViewModel_HiltModules {
  private VkBindViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(VkBindViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VkBindViewModel vm);
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(VkBindViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // What matters is the entry's presence under the class key; the value is always true.
      return true;
    }
  }
}
