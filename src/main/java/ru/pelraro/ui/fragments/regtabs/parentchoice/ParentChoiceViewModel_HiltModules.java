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
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds the modules that make this view model known to Hilt.
 */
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
    @StringKey("ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ParentChoiceViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the view model's class name to Hilt's key set; renaming the class without this string
     * breaks creation.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel";
    }
  }
}
