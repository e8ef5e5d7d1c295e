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

  @Override
  public StarsViewModel get() {
    return newInstance(answerListenerProvider.get());
  }

  public static StarsViewModel newInstance(AnswerListenerProvider answerListenerProvider) {
    return new StarsViewModel(answerListenerProvider);
  }
}
