/*
 * Factory type the work library uses to build SendSurveyResultsWorker from a context and
 * WorkerParameters.
 */
package ru.pelraro.survey.network;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SendSurveyResultsWorker_AssistedFactory extends WorkerAssistedFactory<SendSurveyResultsWorker> {
}
