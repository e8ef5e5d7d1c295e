/*
 * Dagger assisted factory type through which Hilt's WorkManager integration creates
 * SyncSystemContactsWorker from a context and worker parameters.
 */
package ru.pelraro.logic.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncSystemContactsWorker_AssistedFactory extends WorkerAssistedFactory<SyncSystemContactsWorker> {
}
