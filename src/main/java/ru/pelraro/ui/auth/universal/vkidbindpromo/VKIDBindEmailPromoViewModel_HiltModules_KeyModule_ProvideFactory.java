/*
 * Dagger factory for the key-set entry of VKIDBindEmailPromoViewModel. It takes no dependencies,
 * so create always returns one shared instance. Both get and provide delegate to
 * KeyModule.provide, which yields true.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return VKIDBindEmailPromoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder makes the JVM build the shared instance lazily, the first time create reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
