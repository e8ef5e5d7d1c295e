/*
 * Registers the PushFolderSyncWorker assisted factory in Hilt's singleton component.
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
    topLevelClass = PushFolderSyncWorker.class
)
public interface PushFolderSyncWorker_HiltModule {
  /**
   * Adds the factory to a map keyed by the worker's fully qualified class name, which is how
   * Hilt's worker factory finds it when WorkManager asks for this worker.
   */
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.logic.sync.PushFolderSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(PushFolderSyncWorker_AssistedFactory factory);
}
