/*
 * Turns a SurveyInteractorImpl into an AnswerListenerProvider through
 * CsatModule.INSTANCE.provideAnswerListenerProvider. get() resolves the interactor from its
 * Provider and feeds it to the static method, which throws NullPointerException if the module
 * yields null. Nothing is cached, so each get() resolves the interactor and calls the module
 * again.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.SurveyInteractorImpl;
import ru.pelraro.listeners.AnswerListenerProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CsatModule_ProvideAnswerListenerProviderFactory implements Factory<AnswerListenerProvider> {
  /**
   * Asks for the concrete SurveyInteractorImpl type, so a binding for that class must exist in the
   * graph.
   */
  private Provider<SurveyInteractorImpl> interactorProvider;

  public CsatModule_ProvideAnswerListenerProviderFactory(Provider<SurveyInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static CsatModule_ProvideAnswerListenerProviderFactory create(Provider<SurveyInteractorImpl> interactorProvider) {
    return new CsatModule_ProvideAnswerListenerProviderFactory(interactorProvider);
  }

  @Override
  public AnswerListenerProvider get() {
    return provideAnswerListenerProvider(interactorProvider.get());
  }

  public static AnswerListenerProvider provideAnswerListenerProvider(
      SurveyInteractorImpl interactor) {
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideAnswerListenerProvider(interactor));
  }
}
