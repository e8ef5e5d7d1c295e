package ru.pelraro.ui.auth.universal.vkidbindpromo;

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

@OriginatingElement(
    topLevelClass = VKIDBindEmailPromoViewModel.class
)
public final class VKIDBindEmailPromoViewModel_HiltModules {
  private VKIDBindEmailPromoViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(VKIDBindEmailPromoViewModel vm);
  }

  /**
   * Adds this view model's name to the set of keys Hilt uses to find injectable view models.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the view model's fully qualified class name, or the key no longer matches the
      // class.
      return "ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel";
    }
  }
}
