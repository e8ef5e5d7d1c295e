package ru.pelraro.ui.fragments.mailbox.newmail.filled;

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
    topLevelClass = FilledMailViewModel.class
)
public final class FilledMailViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      // This string is added to the Hilt view model key set. It must equal the view model's fully
      // qualified class name, or Hilt will not recognise the class as injectable.
      return "ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(FilledMailViewModel vm);
  }

  private FilledMailViewModel_HiltModules() {
  }
}
