/*
 * Supplies the boolean from KeyModule.provide behind the Factory interface. create() hands out one
 * shared instance held in InstanceHolder, which the JVM initializes on first use, and get() boxes
 * the primitive result.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ColoredTagsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static ColoredTagsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ColoredTagsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ColoredTagsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ColoredTagsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
