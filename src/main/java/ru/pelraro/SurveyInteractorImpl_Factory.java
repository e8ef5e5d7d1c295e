/*
 * Builds a SurveyInteractorImpl from a repository, a result-listener provider and an analytics
 * object, each taken from its own provider. get() resolves the three providers on every call and
 * hands the values to newInstance, so this factory keeps no instance of its own.
 */
package ru.pelraro;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.listeners.OnResultListenerProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class SurveyInteractorImpl_Factory implements Factory<SurveyInteractorImpl> {
  private Provider<SurveyRepository> repositoryProvider;

  private Provider<OnResultListenerProvider> onResultListenerProvider;

  private Provider<SurveyAnalytics> analyticsProvider;

  public SurveyInteractorImpl_Factory(Provider<SurveyRepository> repositoryProvider, Provider<OnResultListenerProvider> onResultListenerProvider, Provider<SurveyAnalytics> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.onResultListenerProvider = onResultListenerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SurveyInteractorImpl_Factory create(Provider<SurveyRepository> repositoryProvider, Provider<OnResultListenerProvider> onResultListenerProvider, Provider<SurveyAnalytics> analyticsProvider) {
    return new SurveyInteractorImpl_Factory(repositoryProvider, onResultListenerProvider, analyticsProvider);
  }

  @Override
  public SurveyInteractorImpl get() {
    // The providers are resolved in argument order: repository, listener provider, then analytics;
    // each call builds a new interactor.
    return newInstance(repositoryProvider.get(), onResultListenerProvider.get(), analyticsProvider.get());
  }

  // Static entry point that takes ready values, for callers that already hold the dependencies and
  // can skip the providers.
  public static SurveyInteractorImpl newInstance(SurveyRepository repository,
      OnResultListenerProvider onResultListenerProvider, SurveyAnalytics analytics) {
    return new SurveyInteractorImpl(repository, onResultListenerProvider, analytics);
  }
}
