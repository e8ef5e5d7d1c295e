/*
 * Registers TranslateSectionViewModel with Hilt in two places. BindsModule, in the view-model
 * component, puts the injected instance into a map keyed by its class. KeyModule, in the singleton
 * component, adds the class to the key set that marks it as a view model Hilt may create. The
 * outer class only groups the two modules, and its private constructor keeps it from being
 * instantiated.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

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
    topLevelClass = TranslateSectionViewModel.class
)
public final class TranslateSectionViewModel_HiltModules {
  private TranslateSectionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(TranslateSectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TranslateSectionViewModel vm);
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(TranslateSectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
