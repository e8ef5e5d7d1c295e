/*
 * Registers the worker's assisted factory in the singleton component's map of worker factories.
 * The key is the worker's fully qualified class name, so the factory can be looked up by that
 * name.
 */
package ru.pelraro.survey.network;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = SendSurveyResultsWorker.class
)
@dagger.Module
@InstallIn(SingletonComponent.class)
public interface SendSurveyResultsWorker_HiltModule {
  /**
   * The key string has to match the worker class name exactly; otherwise a lookup by class name
   * will not find this factory.
   */
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.survey.network.SendSurveyResultsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SendSurveyResultsWorker_AssistedFactory factory);
}
