package ru.pelraro.ui.fragments.mailbox.plates.pushPromo;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = PushPromoViewModel.class
)
public final class PushPromoViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      // Key entered into the Hilt view model set. It must match the class's fully qualified name,
      // with "pushPromo" in mixed case as written.
      return "ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel";
    }
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  private PushPromoViewModel_HiltModules() {
  }
}
