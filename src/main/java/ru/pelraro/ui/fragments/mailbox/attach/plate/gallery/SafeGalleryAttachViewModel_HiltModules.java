/*
 * Registers SafeGalleryAttachViewModel with Hilt's view model lookup in two parts. BindsModule,
 * installed in the view model component, puts the instance into the view model map under its class
 * key as a ViewModel. KeyModule, installed in the activity-retained component, adds the same class
 * key to the key set with the value true. The outer class has a private constructor and only
 * groups the two modules.
 */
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
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = SafeGalleryAttachViewModel.class
)
public final class SafeGalleryAttachViewModel_HiltModules {
  private SafeGalleryAttachViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SafeGalleryAttachViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SafeGalleryAttachViewModel vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SafeGalleryAttachViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
