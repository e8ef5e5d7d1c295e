/*
 * Factory type through which Hilt's WorkManager integration creates OfflineSyncWorker.
 */
package ru.pelraro.logic.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface OfflineSyncWorker_AssistedFactory extends WorkerAssistedFactory<OfflineSyncWorker> {}
