/*
 * Assembles a CsatInteractor from seven dependencies: a CoroutineScope, an
 * OnResultListenerProvider, the survey and survey-history repositories, a UrlConstructor, a
 * SurveyConfig and a DataManager. The constructor and create() only store the seven Providers.
 * get() resolves them all and passes them, in the same order, to the static provideCsatInteractor,
 * which delegates to CsatModule.INSTANCE.provideCsatInteractor and rejects a null result. Every
 * get() call resolves each input again.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.pelraro.SurveyRepository;
import ru.pelraro.listeners.OnResultListenerProvider;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.survey.CsatInteractor;
import ru.pelraro.survey.SurveyConfig;
import ru.pelraro.survey.history.SurveyHistoryRepository;
import ru.pelraro.survey.webview.UrlConstructor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CsatModule_ProvideCsatInteractorFactory implements Factory<CsatInteractor> {
  /**
   * No qualifier is listed in this factory's metadata, so this is the unqualified CoroutineScope
   * binding, unlike the DefaultDispatcher-qualified dispatcher used by the coroutine scope
   * factory.
   */
  private Provider<CoroutineScope> scopeProvider;

  private Provider<OnResultListenerProvider> listenerProvider;

  private Provider<SurveyRepository> surveyRepositoryProvider;

  private Provider<UrlConstructor> urlConstructorProvider;

  private Provider<SurveyConfig> surveyConfigProvider;

  private Provider<SurveyHistoryRepository> historyRepositoryProvider;

  private Provider<DataManager> dataManagerProvider;

  /**
   * Parameter order here must match create() and the argument order in get(). Two Providers of the
   * same type could be swapped without any error, but the seven types here all differ, so a
   * mismatch would fail to compile.
   */
  public CsatModule_ProvideCsatInteractorFactory(Provider<CoroutineScope> scopeProvider, Provider<OnResultListenerProvider> listenerProvider, Provider<SurveyRepository> surveyRepositoryProvider, Provider<UrlConstructor> urlConstructorProvider, Provider<SurveyConfig> surveyConfigProvider, Provider<SurveyHistoryRepository> historyRepositoryProvider, Provider<DataManager> dataManagerProvider) {
    this.scopeProvider = scopeProvider;
    this.listenerProvider = listenerProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.urlConstructorProvider = urlConstructorProvider;
    this.surveyConfigProvider = surveyConfigProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static CsatModule_ProvideCsatInteractorFactory create(Provider<CoroutineScope> scopeProvider, Provider<OnResultListenerProvider> listenerProvider, Provider<SurveyRepository> surveyRepositoryProvider, Provider<UrlConstructor> urlConstructorProvider, Provider<SurveyConfig> surveyConfigProvider, Provider<SurveyHistoryRepository> historyRepositoryProvider, Provider<DataManager> dataManagerProvider) {
    return new CsatModule_ProvideCsatInteractorFactory(scopeProvider, listenerProvider, surveyRepositoryProvider, urlConstructorProvider, surveyConfigProvider, historyRepositoryProvider, dataManagerProvider);
  }

  @Override
  public CsatInteractor get() {
    // Providers are resolved left to right, scope first and data manager last; an exception from
    // any one stops the rest, and no interactor is built.
    return provideCsatInteractor(scopeProvider.get(), listenerProvider.get(), surveyRepositoryProvider.get(), urlConstructorProvider.get(), surveyConfigProvider.get(), historyRepositoryProvider.get(), dataManagerProvider.get());
  }

  public static CsatInteractor provideCsatInteractor(CoroutineScope scope,
      OnResultListenerProvider listener, SurveyRepository surveyRepository,
      UrlConstructor urlConstructor, SurveyConfig surveyConfig,
      SurveyHistoryRepository historyRepository, DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideCsatInteractor(scope, listener, surveyRepository, urlConstructor, surveyConfig, historyRepository, dataManager));
  }
}
