package ru.pelraro.survey.network;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Module tying SendSurveyResultsWorker's assisted factory into the Hilt graph.
 */
@OriginatingElement
@dagger.Module
@InstallIn
public interface SendSurveyResultsWorker_HiltModule {
}
