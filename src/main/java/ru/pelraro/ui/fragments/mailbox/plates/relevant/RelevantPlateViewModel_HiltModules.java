package ru.pelraro.ui.fragments.mailbox.plates.relevant;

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
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(RelevantPlateViewModel vm);
  }

  private RelevantPlateViewModel_HiltModules() {
  }
}
