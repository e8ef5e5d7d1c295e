package ru.pelraro.ui.auth.universal.vkidbindpromo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Fails fast if the module returns null rather than putting null into the key set.
    return Preconditions.checkNotNullFromProvides(VKIDBindEmailPromoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
