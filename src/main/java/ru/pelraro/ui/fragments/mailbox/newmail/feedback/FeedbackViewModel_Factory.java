/*
 * Supplies FeedbackViewModel to Dagger: get() pulls a FeedbackInteractor from the stored provider
 * and passes it to newInstance, which calls the constructor.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.feedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private Provider<FeedbackInteractor> interactorProvider;

  public FeedbackViewModel_Factory(Provider<FeedbackInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static FeedbackViewModel_Factory create(Provider<FeedbackInteractor> interactorProvider) {
    return new FeedbackViewModel_Factory(interactorProvider);
  }

  @Override
  public FeedbackViewModel get() {
    // A fresh interactor lookup and a fresh view model on each call; this factory caches nothing.
    return newInstance(interactorProvider.get());
  }

  // Static, so callers that already hold an interactor can build the view model without a factory
  // object.
  public static FeedbackViewModel newInstance(FeedbackInteractor interactor) {
    return new FeedbackViewModel(interactor);
  }
}
