/*
 * Exposes a SurveyInteractorImpl under the SurveyInteractor type. get() obtains the implementation
 * from its provider and passes it through CsatModule.INSTANCE.provideSurveyInteractor, then
 * returns the non-null result.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.SurveyInteractorImpl;
import ru.pelraro.survey.SurveyInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CsatModule_ProvideSurveyInteractorFactory implements Factory<SurveyInteractor> {
  /**
   * Provider of the concrete implementation. This class calls get() on it every time, so the
   * provider passed in decides whether the same object is returned each time.
   */
  private Provider<SurveyInteractorImpl> surveyInteractorImpl;

  public CsatModule_ProvideSurveyInteractorFactory(Provider<SurveyInteractorImpl> surveyInteractorImpl) {
    this.surveyInteractorImpl = surveyInteractorImpl;
  }

  public static CsatModule_ProvideSurveyInteractorFactory create(Provider<SurveyInteractorImpl> surveyInteractorImpl) {
    return new CsatModule_ProvideSurveyInteractorFactory(surveyInteractorImpl);
  }

  @Override
  public SurveyInteractor get() {
    return provideSurveyInteractor(surveyInteractorImpl.get());
  }

  public static SurveyInteractor provideSurveyInteractor(
      SurveyInteractorImpl surveyInteractorImpl) {
    // If the module yields null, checkNotNullFromProvides throws NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideSurveyInteractor(surveyInteractorImpl));
  }
}
