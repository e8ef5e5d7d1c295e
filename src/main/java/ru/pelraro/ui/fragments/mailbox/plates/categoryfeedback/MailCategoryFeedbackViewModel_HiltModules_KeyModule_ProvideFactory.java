/*
 * Wraps KeyModule's key-set contribution for MailCategoryFeedbackViewModel in a Factory of
 * Boolean. create hands out one lazily created instance from InstanceHolder, since the factory
 * holds no state; get boxes provide, which delegates to KeyModule.provide and therefore always
 * returns true.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

  public static MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MailCategoryFeedbackViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Held in a nested class so the instance is built only when create first runs.
     */
    private static final MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
