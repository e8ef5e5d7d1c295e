/*
 * Hilt modules that make PromoSheetViewModel available through Hilt's view model lookup. The two
 * parts work as a pair. BindsModule puts the view model into the ViewModel map in
 * ViewModelComponent, keyed by its class. KeyModule adds the same class key to the key set in
 * ActivityRetainedComponent, so the lookup knows this class is a Hilt view model before the
 * component is created.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = PromoSheetViewModel.class
)
public final class PromoSheetViewModel_HiltModules {
  private PromoSheetViewModel_HiltModules() {
  }

  /**
   * Installed in ViewModelComponent, so the binding is resolved once per view model component.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * binds exposes the concrete PromoSheetViewModel as the ViewModel value under its class key.
     */
    @Binds
    @IntoMap
    @ClassKey(PromoSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PromoSheetViewModel vm);
  }

  /**
   * Installed in ActivityRetainedComponent. Only the key's presence matters here; the boolean
   * value is a fixed true.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(PromoSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
