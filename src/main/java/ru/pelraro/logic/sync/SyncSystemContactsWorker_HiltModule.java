/*
 * Registers the worker's assisted factory in Hilt's map of worker factories in the singleton
 * component, keyed by the worker's fully qualified class name, which HiltWorkerFactory matches
 * against the requested worker class name.
 */
package ru.pelraro.logic.sync;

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
    topLevelClass = SyncSystemContactsWorker.class
)
public interface SyncSystemContactsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.logic.sync.SyncSystemContactsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncSystemContactsWorker_AssistedFactory factory);
}
