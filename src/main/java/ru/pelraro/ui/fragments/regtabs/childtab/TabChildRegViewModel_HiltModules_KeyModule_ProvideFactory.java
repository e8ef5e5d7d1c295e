/*
 * Wraps KeyModule.provide as a Factory<Boolean> with no inputs. create hands out one shared
 * instance from InstanceHolder, and get boxes the boolean that provide returns.
 */
package ru.pelraro.ui.fragments.regtabs.childtab;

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
public final class TabChildRegViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static TabChildRegViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return TabChildRegViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is initialized only on first access, so the shared factory is built lazily
  // and exactly once, even with concurrent callers.
  private static final class InstanceHolder {
    private static final TabChildRegViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabChildRegViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
