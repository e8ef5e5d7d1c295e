/*
 * Builds SendSurveyResultsWorker instances by combining the per-run context and WorkerParameters
 * with dependencies taken from two providers.
 */
package ru.pelraro.survey.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendSurveyResultsWorker_Factory {
  /**
   * Kept as a provider and handed to the worker unresolved, so the worker decides when to obtain
   * DataManager.
   */
  private Provider<DataManager> dataManagerProvider;

  private Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

  public SendSurveyResultsWorker_Factory(Provider<DataManager> dataManagerProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.safetyDependenciesProvider = safetyDependenciesProvider;
  }

  public static SendSurveyResultsWorker_Factory create(Provider<DataManager> dataManagerProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    return new SendSurveyResultsWorker_Factory(dataManagerProvider, safetyDependenciesProvider);
  }

  public SendSurveyResultsWorker createWorker(Context context, WorkerParameters params) {
    // The safety dependencies provider is resolved here on each createWorker call, while the data
    // manager provider is passed through as a provider.
    return newInstance(context, params, dataManagerProvider, safetyDependenciesProvider.get());
  }

  /**
   * Static so a worker can be built without a factory instance; it resolves nothing itself and
   * only calls the constructor with the values given.
   */
  public static SendSurveyResultsWorker newInstance(Context appContext, WorkerParameters params,
      Provider<DataManager> dataManagerProvider, SafetyDependenciesProvider safetyDependenciesProvider) {
    return new SendSurveyResultsWorker(appContext, params, dataManagerProvider, safetyDependenciesProvider);
  }
}
