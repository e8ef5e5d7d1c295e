package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // Delegates to KeyModule so the key text is defined only once. Every get() returns that same
    // constant.
    return Preconditions.checkNotNullFromProvides(MailCategoryFeedbackViewModel_HiltModules.KeyModule.viewModelKey());
  }

  private static final class InstanceHolder {
    /**
     * Stateless, so one shared instance is enough. The holder idiom defers creating it until first
     * use.
     */
    private static final MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
