/*
 * Assisted factory type that Hilt's worker factory uses to create SyncCancelledTransactionsWorker.
 */
package ru.pelraro.logic.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncCancelledTransactionsWorker_AssistedFactory extends WorkerAssistedFactory<SyncCancelledTransactionsWorker> {}
