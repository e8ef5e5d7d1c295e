/*
 * Registers ColoredTagsViewModel with Hilt's view-model lookup through two Dagger modules. One
 * binds the instance into the ViewModel map of the ViewModelComponent. The other adds the class
 * key to the key set in the ActivityRetainedComponent.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags;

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
    topLevelClass = ColoredTagsViewModel.class
)
public final class ColoredTagsViewModel_HiltModules {
  /**
   * Private, because the class only holds the nested modules and is never instantiated.
   */
  private ColoredTagsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ColoredTagsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ColoredTagsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(ColoredTagsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returns a constant true as the value stored under this class key.
      return true;
    }
  }
}
