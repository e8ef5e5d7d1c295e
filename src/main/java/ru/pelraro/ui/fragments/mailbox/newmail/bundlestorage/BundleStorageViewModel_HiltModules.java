/*
 * Registers BundleStorageViewModel with Hilt through two nested modules. The key module adds the
 * class to the view-model key set in the activity-retained component. The binds module puts the
 * injected instance into the view-model map of the view-model component.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage;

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
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = BundleStorageViewModel.class
)
public final class BundleStorageViewModel_HiltModules {
  private BundleStorageViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the ClassKey entry matters for the key set, so the value is the constant true.
     */
    @Provides
    @IntoMap
    @ClassKey(BundleStorageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected BundleStorageViewModel as a plain ViewModel under its class key, so it
     * can be looked up by class.
     */
    @Binds
    @IntoMap
    @ClassKey(BundleStorageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BundleStorageViewModel vm);
  }
}
