/*
 * Registers VKIDBindEmailPromoViewModel with Hilt's view-model lookup. BindsModule, in the
 * view-model component, binds the view model into a map keyed by its class so Hilt's factory can
 * construct it. KeyModule, in the activity-retained component, adds a true entry under the same
 * class key to the key set that tells Hilt this view model may be created.
 */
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
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = VKIDBindEmailPromoViewModel.class
)
public final class VKIDBindEmailPromoViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class from being instantiated; it only holds the two
   * nested modules.
   */
  private VKIDBindEmailPromoViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @ClassKey(VKIDBindEmailPromoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VKIDBindEmailPromoViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @ClassKey(VKIDBindEmailPromoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
