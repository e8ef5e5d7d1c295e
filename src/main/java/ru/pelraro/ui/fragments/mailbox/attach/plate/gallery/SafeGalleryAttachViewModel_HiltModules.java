package ru.pelraro.ui.fragments.mailbox.attach.plate.gallery;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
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
    topLevelClass = SafeGalleryAttachViewModel.class
)
public final class SafeGalleryAttachViewModel_HiltModules {
  private SafeGalleryAttachViewModel_HiltModules() {
  }

  /**
   * Installed in the view-model component; it declares no bindings of its own.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.pelraro.ui.fragments.mailbox.attach.plate.gallery.SafeGalleryAttachViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SafeGalleryAttachViewModel vm);
  }

  /**
   * Installed in the activity-retained component, so the key set lives as long as the retained
   * activity scope.
   */
  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Fully qualified class name of the view model; it goes into the Hilt view-model key set, so
      // it must stay in step with the class's real name and package.
      return "ru.pelraro.ui.fragments.mailbox.attach.plate.gallery.SafeGalleryAttachViewModel";
    }
  }
}
