package ru.pelraro.ui.fragments.mailbox.plates.pushPromo;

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
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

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
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PushPromoViewModel vm);
  }

  private PushPromoViewModel_HiltModules() {
  }
}
