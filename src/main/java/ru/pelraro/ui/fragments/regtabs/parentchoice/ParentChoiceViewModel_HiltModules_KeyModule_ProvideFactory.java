package ru.pelraro.ui.fragments.regtabs.parentchoice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provide();
  }

  /**
   * Checks the key with Preconditions.checkNotNullFromProvides before it goes into the set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ParentChoiceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Stateless factory, so one lazily created instance is shared.
   */
  private static final class InstanceHolder {
    private static final ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
