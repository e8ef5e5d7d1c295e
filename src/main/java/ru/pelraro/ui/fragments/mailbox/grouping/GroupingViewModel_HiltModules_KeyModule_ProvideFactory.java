/*
 * Supplies GroupingViewModel's key-set entry from KeyModule, which is always true, as a Dagger
 * Factory of Boolean; create() hands back one shared instance.
 */
package ru.pelraro.ui.fragments.mailbox.grouping;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class GroupingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static GroupingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return GroupingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single shared instance until create() first touches it,
   * and JVM class initialization runs that creation only once.
   */
  private static final class InstanceHolder {
    private static final GroupingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
