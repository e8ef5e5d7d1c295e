/*
 * Registers the PollLocalPushesWorker assisted factory in the singleton component's worker-factory
 * map, keyed by the worker's fully qualified class name, which HiltWorkerFactory uses to locate it
 * when WorkManager requests that class.
 */
package ru.pelraro.logic.sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = PollLocalPushesWorker.class
)
public interface PollLocalPushesWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.logic.sync.PollLocalPushesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(PollLocalPushesWorker_AssistedFactory factory);
}
