package ru.pelraro.survey.stars;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement
public final class StarsViewModel_HiltModules {

  private StarsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
    private BindsModule() {
    }

  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideStarsViewModelKey() {
      // The key must equal StarsViewModel's fully qualified class name, or the ViewModel is not
      // recognised as Hilt-injected.
      return "ru.pelraro.survey.stars.StarsViewModel";
    }
  }
}
