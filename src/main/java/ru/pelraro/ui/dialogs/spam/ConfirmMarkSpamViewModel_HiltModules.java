/*
 * Registers ConfirmMarkSpamViewModel with Hilt's view model lookup through two modules that share
 * one class key. BindsModule, installed in ViewModelComponent, adds the view model to the
 * HiltViewModelMap. KeyModule, installed in ActivityRetainedComponent, adds a true entry under the
 * same key to the key set, pairing the key with its binding.
 */
package ru.pelraro.ui.dialogs.spam;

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
    topLevelClass = ConfirmMarkSpamViewModel.class
)
public final class ConfirmMarkSpamViewModel_HiltModules {
  /**
   * Private to prevent instances; the class only groups the two nested modules.
   */
  private ConfirmMarkSpamViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ConfirmMarkSpamViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConfirmMarkSpamViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(ConfirmMarkSpamViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
