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
    topLevelClass = MailViewViewModel.class
)
public final class MailViewViewModel_HiltModules {
  private MailViewViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MailViewViewModel vm);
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
      // This must equal MailViewViewModel's fully qualified class name; after a rename or move the
      // key would no longer match.
      return "ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel";
    }
  }
}
