package ru.pelraro.ui.fragments.mailbox.mailview;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = TranslateSectionViewModel.class
)
public final class TranslateSectionViewModel_HiltModules {
  private TranslateSectionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TranslateSectionViewModel vm);
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal TranslateSectionViewModel's fully qualified class name, since the key set
      // is matched by that name.
      return "ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel";
    }
  }
}
