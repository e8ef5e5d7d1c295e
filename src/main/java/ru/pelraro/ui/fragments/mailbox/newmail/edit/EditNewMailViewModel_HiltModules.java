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
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for the Hilt modules tied to EditNewMailViewModel; never instantiated.
 */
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
     * Contributes the fully qualified class name to the view model key set; it must equal the real
     * class name.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      return "ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel";
    }
  }

  /**
   * Empty binds module installed in the view model component next to the key module.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(EditNewMailViewModel vm);
  }
}
