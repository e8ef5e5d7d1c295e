/*
 * Supplies the key-set entry for FolderChooserViewModel by returning KeyModule.provide(), which is
 * true. create() always returns the single InstanceHolder instance, which is built lazily on first
 * use because the factory holds no state.
 */
package ru.pelraro.ui.folder.chooser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FolderChooserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
