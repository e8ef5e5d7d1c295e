package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid;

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
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = ForceVKIDAuthViewModel.class
)
public final class ForceVKIDAuthViewModel_HiltModules {
  private ForceVKIDAuthViewModel_HiltModules() {
  }

  /**
   * This module is empty, so the view model gets no extra bindings in the view model component.
   */
  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ForceVKIDAuthViewModel vm);
  }

  @InstallIn(SingletonComponent.class)
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // The key must equal the view model's fully qualified class name, package included. If the
      // class is moved or renamed, this string must change with it.
      return "ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel"; 
    }
  }
}
