/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>; with no state to hold, one shared
 * instance serves every caller and get() only boxes the constant that the module returns.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage;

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
public final class BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return BundleStorageViewModel_HiltModules.KeyModule.provide();
  }

  // Holder-class idiom: the JVM creates INSTANCE lazily and thread-safely on the first create()
  // call.
  private static final class InstanceHolder {
    private static final BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
