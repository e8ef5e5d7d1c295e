/*
 * Assisted factory type that Hilt's worker factory uses to create PushFolderSyncWorker.
 */
package ru.pelraro.logic.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PushFolderSyncWorker_AssistedFactory extends WorkerAssistedFactory<PushFolderSyncWorker> {}
