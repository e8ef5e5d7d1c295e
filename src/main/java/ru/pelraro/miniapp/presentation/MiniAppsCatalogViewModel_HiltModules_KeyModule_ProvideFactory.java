package ru.pelraro.miniapp.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    // Returns the same constant string on every call.
    return provide();
  }

  public static String provide() {
    // Preconditions.checkNotNullFromProvides guards the key string against null, though the module always returns a
    // literal.
    return Preconditions.checkNotNullFromProvides(MiniAppsCatalogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
