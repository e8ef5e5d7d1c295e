/*
 * Builds SurveyViewModel instances for Dagger from a SurveyInteractor provider.
 */
package ru.pelraro.survey;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SurveyViewModel_Factory implements Factory<SurveyViewModel> {
  private Provider<SurveyInteractor> interactorProvider;

  public SurveyViewModel_Factory(Provider<SurveyInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static SurveyViewModel_Factory create(Provider<SurveyInteractor> interactorProvider) {
    return new SurveyViewModel_Factory(interactorProvider);
  }

  @Override
  public SurveyViewModel get() {
    // Asks the provider for an interactor on every call and returns a new view model each time; no
    // instance is cached here.
    return newInstance(interactorProvider.get());
  }

  /**
   * Static path that skips the provider when the interactor is already at hand.
   */
  public static SurveyViewModel newInstance(SurveyInteractor interactor) {
    return new SurveyViewModel(interactor);
  }
}
