package ru.pelraro.ui.fragments.mailbox.dialog.folder;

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

/**
 * Holds the Hilt modules that register FoldersDialogViewModel as a Hilt view model.
 */
@OriginatingElement(
    topLevelClass = FoldersDialogViewModel.class
)
public final class FoldersDialogViewModel_HiltModules {
  private FoldersDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(FoldersDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FoldersDialogViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key string must match the view model's fully qualified class name.
     */
    @Provides
    @IntoMap
    @ClassKey(FoldersDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
