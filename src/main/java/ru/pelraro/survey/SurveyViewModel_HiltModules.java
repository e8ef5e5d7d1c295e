/*
 * Splits the registration across two components: the key set goes to ActivityRetainedComponent,
 * and the binding itself goes to ViewModelComponent, where the instance is built.
 */
package ru.pelraro.survey;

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

/**
 * Hilt modules that register the {@link SurveyViewModel} key in the {@link HiltViewModelMap.KeySet}.
 */
@OriginatingElement(
    topLevelClass = SurveyViewModel.class
)
public final class SurveyViewModel_HiltModules {
  private SurveyViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected SurveyViewModel into the ViewModel map under its class, so the map entry
     * for that class resolves to it.
     */
    @Binds
    @IntoMap
    @ClassKey(SurveyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SurveyViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SurveyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what counts is that the class key is present in the set.
      return true;
    }
  }
}
