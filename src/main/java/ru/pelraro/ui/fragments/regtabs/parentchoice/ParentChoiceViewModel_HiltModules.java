/*
 * Makes ParentChoiceViewModel available through Hilt's view model lookup. BindsModule, installed
 * in the view model component, contributes the instance to the ViewModel map under its class key.
 * KeyModule, installed in the singleton component, contributes the same class key with the value
 * true to the key set, and that entry is what marks the class as injectable. The holder and both
 * modules have private constructors.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice;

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
    topLevelClass = ParentChoiceViewModel.class
)
public final class ParentChoiceViewModel_HiltModules {
  private ParentChoiceViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ParentChoiceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ParentChoiceViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(ParentChoiceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
