package ru.pelraro.ui.auth.universal.logscollector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Wraps the module's key so a null result fails here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(LoginLogsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily holds a single stateless instance, created on first access to the holder.
   */
  private static final class InstanceHolder {
    private static final LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
