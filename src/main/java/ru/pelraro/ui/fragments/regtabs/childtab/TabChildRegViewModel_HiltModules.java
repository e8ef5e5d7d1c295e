package ru.pelraro.ui.fragments.regtabs.childtab;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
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
 * Links these modules to TabChildRegViewModel for regeneration.
 */
@OriginatingElement(
    topLevelClass = TabChildRegViewModel.class
)
public final class TabChildRegViewModel_HiltModules {
  private TabChildRegViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the view model's fully qualified name, or Hilt will not find it in the key set.
      return "ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TabChildRegViewModel vm);

    /**
     * Empty holder installed into ViewModelComponent.
     */
    private BindsModule() {}
  }
}
