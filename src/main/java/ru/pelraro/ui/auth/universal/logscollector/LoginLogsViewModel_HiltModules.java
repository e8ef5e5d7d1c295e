/*
 * Registers LoginLogsViewModel with Hilt's view-model lookup through two modules. BindsModule is
 * installed in the view-model component and puts the view model into a map keyed by its class, so
 * a Hilt factory can build it. KeyModule is installed in the activity-retained component and adds
 * a true entry under the same class key to the key set that marks which view models Hilt may
 * create.
 */
package ru.pelraro.ui.auth.universal.logscollector;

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
    topLevelClass = LoginLogsViewModel.class
)
public final class LoginLogsViewModel_HiltModules {
  /**
   * The private constructor means the outer class is never instantiated; it only groups the two
   * modules.
   */
  private LoginLogsViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @ClassKey(LoginLogsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoginLogsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @ClassKey(LoginLogsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
