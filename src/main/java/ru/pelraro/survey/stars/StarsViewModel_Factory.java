/*
 * Creates StarsViewModel instances, giving each one an AnswerListenerProvider taken from the
 * stored provider.
 */
package ru.pelraro.survey.stars;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.listeners.AnswerListenerProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StarsViewModel_Factory implements Factory<StarsViewModel> {
  private Provider<AnswerListenerProvider> answerListenerProvider;

  public StarsViewModel_Factory(Provider<AnswerListenerProvider> answerListenerProvider) {
    this.answerListenerProvider = answerListenerProvider;
  }

  public static StarsViewModel_Factory create(Provider<AnswerListenerProvider> answerListenerProvider) {
    return new StarsViewModel_Factory(answerListenerProvider);
  }

  @Override
  public StarsViewModel get() {
    // Each get resolves the provider again and returns a new view model, so this factory caches
    // nothing.
    return newInstance(answerListenerProvider.get());
  }

  /**
   * Static path for callers that already hold the dependency; it only calls the constructor.
   */
  public static StarsViewModel newInstance(AnswerListenerProvider answerListenerProvider) {
    return new StarsViewModel(answerListenerProvider);
  }
}
