/*
 * Registers FilledMailViewModel with Hilt's view model lookup under its class key. KeyModule,
 * installed in the activity-retained component, adds the class to the key set that marks it as
 * injectable. BindsModule, installed in the view model component, maps the same key to the
 * concrete instance typed as ViewModel.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filled;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = FilledMailViewModel.class
)
public final class FilledMailViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(FilledMailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters to the key set; the value is always true.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Upcasts the injected view model with no code of its own, so it must stay abstract.
     */
    @Binds
    @IntoMap
    @ClassKey(FilledMailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FilledMailViewModel vm);
  }

  private FilledMailViewModel_HiltModules() {
  }
}
