package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The provided key must not be null; a null value fails here instead of entering the set.
    return Preconditions.checkNotNullFromProvides(ForceVKIDAuthViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * A shared instance, since this factory holds no state.
     */
    private static final ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
