/*
 * Registers PromoPlateViewModel for Hilt's view model lookup in two matching halves. KeyModule,
 * installed in the activity-retained component, adds the class to the key set. BindsModule,
 * installed in the view-model component, maps the same class key to the instance the graph builds.
 * Both entries must use the same class key for the view model to be found.
 */
package ru.pelraro.ui.fragments.mailbox.promoplate;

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
    topLevelClass = PromoPlateViewModel.class
)
public final class PromoPlateViewModel_HiltModules {
  private PromoPlateViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @ClassKey(PromoPlateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returns a constant, so the entry's presence under the class key is what marks the view
      // model as registered.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @ClassKey(PromoPlateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PromoPlateViewModel vm);

    private BindsModule() {}
  }
}
