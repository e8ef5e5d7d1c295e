/*
 * Makes EditNewMailViewModel injectable through Hilt's view-model lookup. The key module lists the
 * class in the key set inside the activity-retained component, and the binds module maps the class
 * key to the injected instance inside the view-model component.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.edit;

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
    topLevelClass = EditNewMailViewModel.class
)
public final class EditNewMailViewModel_HiltModules {
  private EditNewMailViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The map value is fixed at true; what registers the class is the ClassKey itself.
     */
    @Provides
    @IntoMap
    @ClassKey(EditNewMailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model to the ViewModel type under its class key, so the map can
     * return it by class.
     */
    @Binds
    @IntoMap
    @ClassKey(EditNewMailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EditNewMailViewModel vm);
  }
}
