/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. It has no fields, so a single shared instance
 * is handed out by create(), and get() boxes the module's constant.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return EditNewMailViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder delays creating INSTANCE until create() is first called, and class
  // initialization makes that creation thread-safe.
  private static final class InstanceHolder {
    private static final EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
