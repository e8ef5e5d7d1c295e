package ru.pelraro.auth.consumer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestoreAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static RestoreAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provideKeyValue();
  }

  public static String provideKeyValue() {
    // Fails if provideKey ever returns null.
    return Preconditions.checkNotNullFromProvides(RestoreAuthViewModel_HiltModules.KeyModule.provideKey());
  }

  private static final class InstanceHolder {
    private static final RestoreAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestoreAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
