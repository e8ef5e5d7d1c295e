/*
 * Registers FoldersWatcherViewModel with Hilt's view model lookup. BindsModule, installed in the
 * ViewModel component, puts the view model into the map keyed by its class so the Hilt factory can
 * build it. KeyModule, installed in the activity-retained component, adds the same class key with
 * the value true to the key set that tells that factory which classes it handles. Private
 * constructors keep all three classes from being instantiated.
 */
package ru.pelraro.ui.quickactions.folders;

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
   topLevelClass = FoldersWatcherViewModel.class
)
public final class FoldersWatcherViewModel_HiltModules {
   private FoldersWatcherViewModel_HiltModules() {
   }

   @dagger.Module
   @InstallIn(ViewModelComponent.class)
   public abstract static class BindsModule {
      private BindsModule() {
      }

    @Binds
    @IntoMap
    @ClassKey(FoldersWatcherViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FoldersWatcherViewModel vm);
   }

   @dagger.Module
   @InstallIn({ActivityRetainedComponent.class})
   public static final class KeyModule {
      private KeyModule() {
      }

      @Provides
      @IntoMap
      @ClassKey(FoldersWatcherViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
         return true;
      }
   }
}
