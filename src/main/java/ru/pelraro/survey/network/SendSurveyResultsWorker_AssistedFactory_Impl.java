package ru.pelraro.survey.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

/**
 * Hands the runtime context and parameters on to SendSurveyResultsWorker_Factory for each new
 * worker.
 */
@DaggerGenerated
public final class SendSurveyResultsWorker_AssistedFactory_Impl implements SendSurveyResultsWorker_AssistedFactory {
  private SendSurveyResultsWorker_Factory factory;

  @Override
  public SendSurveyResultsWorker create(Context context, WorkerParameters parameters) {
    return factory.createWorker(context, parameters);
  }
}
