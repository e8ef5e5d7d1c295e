/*
 * Registers the worker's assisted factory in the application-wide map of worker factories.
 */
package ru.pelraro.addressbook.backup;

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
    topLevelClass = SystemContactsBackupWorker.class
)
public interface SystemContactsBackupWorker_HiltModule {
  /**
   * The map key is the worker's fully qualified class name, so it must change whenever the class
   * is renamed or moved.
   */
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.addressbook.backup.SystemContactsBackupWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SystemContactsBackupWorker_AssistedFactory factory);
}
