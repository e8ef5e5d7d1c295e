/*
 * Creates MailCategoryFeedbackViewModel objects for the injector from a single
 * MailCategoryFeedbackInteractor dependency. create wraps the provider in a new factory; each get
 * call fetches an interactor from it and passes it to newInstance, the one place that calls the
 * view model constructor, which callers may also use directly.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailCategoryFeedbackViewModel_Factory implements Factory<MailCategoryFeedbackViewModel> {
  /**
   * Queried on every get, so one factory can yield many view models, each with whatever interactor
   * the binding supplies.
   */
  private Provider<MailCategoryFeedbackInteractor> mailCategoryFeedbackInteractorProvider;

  public MailCategoryFeedbackViewModel_Factory(Provider<MailCategoryFeedbackInteractor> mailCategoryFeedbackInteractorProvider) {
    this.mailCategoryFeedbackInteractorProvider = mailCategoryFeedbackInteractorProvider;
  }

  public static MailCategoryFeedbackViewModel_Factory create(Provider<MailCategoryFeedbackInteractor> mailCategoryFeedbackInteractorProvider) {
    return new MailCategoryFeedbackViewModel_Factory(mailCategoryFeedbackInteractorProvider);
  }

  @Override
  public MailCategoryFeedbackViewModel get() {
    // No caching here; a new view model is built on every call.
    return newInstance(mailCategoryFeedbackInteractorProvider.get());
  }

  public static MailCategoryFeedbackViewModel newInstance(
      MailCategoryFeedbackInteractor mailCategoryFeedbackInteractor) {
    return new MailCategoryFeedbackViewModel(mailCategoryFeedbackInteractor);
  }
}
