/*
 * Implements the worker factory by forwarding each create call to a
 * SendSurveyResultsWorker_Factory. That factory supplies the injected dependencies, while the
 * context and parameters are passed through unchanged.
 */
package ru.pelraro.survey.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendSurveyResultsWorker_AssistedFactory_Impl implements SendSurveyResultsWorker_AssistedFactory {
  private SendSurveyResultsWorker_Factory factory;

  public SendSurveyResultsWorker_AssistedFactory_Impl(SendSurveyResultsWorker_Factory factory) {
    this.factory = factory;
  }

  /**
   * Wraps a single instance in a provider, so every get returns the same factory object;
   * createFactoryProvider below does the same for a different provider type.
   */
  public static javax.inject.Provider<SendSurveyResultsWorker_AssistedFactory> create(SendSurveyResultsWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new SendSurveyResultsWorker_AssistedFactory_Impl(factory));
  }

  public static dagger.internal.Provider<SendSurveyResultsWorker_AssistedFactory> createFactoryProvider(SendSurveyResultsWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new SendSurveyResultsWorker_AssistedFactory_Impl(factory));
  }

  @Override
  public SendSurveyResultsWorker create(Context context, WorkerParameters parameters) {
    // Builds a new worker on every call; this class caches no workers.
    return factory.createWorker(context, parameters);
  }
}
