/*
 * Dagger factory for KeyModule's boolean key-set entry. It has no dependencies, so create hands
 * out one shared instance. Both get and provide forward to KeyModule.provide, which returns true.
 */
package ru.pelraro.ui.auth.universal.logscollector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return LoginLogsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class delays building the single instance until create first reads it, because the
   * JVM initialises a nested class lazily.
   */
  private static final class InstanceHolder {
    private static final LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
