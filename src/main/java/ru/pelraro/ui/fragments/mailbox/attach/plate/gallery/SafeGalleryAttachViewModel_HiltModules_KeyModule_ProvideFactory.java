/*
 * Supplies the key-set entry for SafeGalleryAttachViewModel as a Boolean factory. create always
 * returns one shared instance kept in a holder class. get and the static provide both delegate to
 * KeyModule.provide, so the value is always true.
 */
package ru.pelraro.ui.fragments.mailbox.attach.plate.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SafeGalleryAttachViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static SafeGalleryAttachViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return SafeGalleryAttachViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first loaded, which is on the first create
   * call.
   */
  private static final class InstanceHolder {
    private static final SafeGalleryAttachViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SafeGalleryAttachViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
