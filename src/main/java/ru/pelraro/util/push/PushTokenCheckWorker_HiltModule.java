/*
 * Registers the PushTokenCheckWorker assisted factory in the singleton component's map of worker
 * factories, keyed by the worker's fully qualified class name.
 */
package ru.pelraro.util.push;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = PushTokenCheckWorker.class
)
public interface PushTokenCheckWorker_HiltModule {
  /**
   * The key string must equal the worker's class name exactly, because the factory is looked up in
   * the map by that string.
   */
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.util.push.PushTokenCheckWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(PushTokenCheckWorker_AssistedFactory factory);
}
