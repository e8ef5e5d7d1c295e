package ru.pelraro.ui.fragments.mailbox.mailview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TranslateSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static TranslateSectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(TranslateSectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TranslateSectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TranslateSectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
