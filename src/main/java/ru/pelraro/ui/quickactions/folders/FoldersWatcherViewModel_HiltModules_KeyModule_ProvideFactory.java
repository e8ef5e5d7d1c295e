package ru.pelraro.ui.quickactions.folders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

   public static String provideViewModelKey() {
      // Preconditions.checkNotNullFromProvides rejects a null result from the module, so get never returns null.
      return Preconditions.checkNotNullFromProvides(FoldersWatcherViewModel_HiltModules.KeyModule.provide());
   }

   @Override
   public String get() {
      return provideViewModelKey();
   }

   /**
    * Lazy holder for a shared stateless instance; the JVM creates it on first access to the
    * holder.
    */
   private static final class InstanceHolder {
      private static final FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory();
   }
}
