/*
 * Supplies the Boolean key-set entry for DeleteFolderProgressViewModel by delegating to
 * KeyModule.provide(), which returns true. create() hands back the single instance held in
 * InstanceHolder. The JVM initializes that nested class on first access, so this stateless factory
 * is built at most once.
 */
package ru.pelraro.ui.dialogs.deletefolderprogress.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DeleteFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static DeleteFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return DeleteFolderProgressViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeleteFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
