/*
 * Supplies KeyModule's key-set entry as a Factory of Boolean. create returns the single instance
 * held by InstanceHolder, which the JVM initializes lazily the first time that nested class is
 * used. get boxes the value from provide, which is always true.
 */
package ru.pelraro.ui.dialogs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return CreateFolderProgressViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
