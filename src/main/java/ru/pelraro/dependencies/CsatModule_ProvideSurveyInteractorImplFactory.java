/*
 * Assembles a SurveyInteractorImpl from a SurveyRepository, an OnResultListenerProvider and a
 * SurveyAnalytics. get() resolves all three providers and passes the values in that order to
 * CsatModule.INSTANCE.provideSurveyInteractorImpl, then checks the result for null. The analytics
 * argument has the type that CsatModule_ProvideSurveyAnalyticsFactory produces. The result has the
 * type that CsatModule_ProvideSurveyInteractorFactory consumes.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.SurveyAnalytics;
import ru.pelraro.SurveyInteractorImpl;
import ru.pelraro.SurveyRepository;
import ru.pelraro.listeners.OnResultListenerProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CsatModule_ProvideSurveyInteractorImplFactory implements Factory<SurveyInteractorImpl> {
  private Provider<SurveyRepository> surveyRepository;

  private Provider<OnResultListenerProvider> onResultListenerProvider;

  private Provider<SurveyAnalytics> surveyAnalytics;

  /**
   * create, the constructor and the module method all take the same order: repository, listener
   * provider, then analytics.
   */
  public CsatModule_ProvideSurveyInteractorImplFactory(Provider<SurveyRepository> surveyRepository, Provider<OnResultListenerProvider> onResultListenerProvider, Provider<SurveyAnalytics> surveyAnalytics) {
    this.surveyRepository = surveyRepository;
    this.onResultListenerProvider = onResultListenerProvider;
    this.surveyAnalytics = surveyAnalytics;
  }

  public static CsatModule_ProvideSurveyInteractorImplFactory create(Provider<SurveyRepository> surveyRepository, Provider<OnResultListenerProvider> onResultListenerProvider, Provider<SurveyAnalytics> surveyAnalytics) {
    return new CsatModule_ProvideSurveyInteractorImplFactory(surveyRepository, onResultListenerProvider, surveyAnalytics);
  }

  @Override
  public SurveyInteractorImpl get() {
    // Every get() resolves fresh values from all three providers and calls the module again, so
    // nothing is cached here.
    return provideSurveyInteractorImpl(surveyRepository.get(), onResultListenerProvider.get(), surveyAnalytics.get());
  }

  public static SurveyInteractorImpl provideSurveyInteractorImpl(SurveyRepository surveyRepository,
      OnResultListenerProvider onResultListenerProvider, SurveyAnalytics surveyAnalytics) {
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideSurveyInteractorImpl(surveyRepository, onResultListenerProvider, surveyAnalytics));
  }
}
