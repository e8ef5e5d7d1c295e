/*
 * Exposes KeyModule's key-set entry for FilledMailViewModel as a Factory of Boolean. The entry has
 * no dependencies, so create always returns one shared instance from InstanceHolder, which the JVM
 * initializes on first access. get boxes the result of provide, which forwards to
 * KeyModule.provide and so always yields true.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filled;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FilledMailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static FilledMailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FilledMailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FilledMailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilledMailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
