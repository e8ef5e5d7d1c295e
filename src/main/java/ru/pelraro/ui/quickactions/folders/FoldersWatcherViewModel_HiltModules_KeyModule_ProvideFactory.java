/*
 * Supplies the true key-set entry for FoldersWatcherViewModel by delegating to KeyModule.provide.
 * create always returns the single instance held by InstanceHolder, which the JVM creates lazily
 * and exactly once when the holder class is first used. get boxes the boolean that provide
 * returns.
 */
package ru.pelraro.ui.quickactions.folders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

   public static boolean provide() {
      return FoldersWatcherViewModel_HiltModules.KeyModule.provide();
   }

   @Override
   public Boolean get() {
      return provide();
   }

   private static final class InstanceHolder {
      private static final FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory();
   }
}
