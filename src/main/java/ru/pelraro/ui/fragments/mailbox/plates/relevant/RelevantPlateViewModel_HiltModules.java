package ru.pelraro.ui.fragments.mailbox.plates.relevant;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement(
    topLevelClass = RelevantPlateViewModel.class
)
public final class RelevantPlateViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      // Goes into the Hilt key set. The text must equal RelevantPlateViewModel's fully qualified
      // name for lookup to succeed.
      return "ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateViewModel";
    }
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  private RelevantPlateViewModel_HiltModules() {
  }
}
