/*
 * Assisted factory contract through which Dagger builds StorageAnalyticWorker instances from a
 * context and worker parameters.
 */
package ru.pelraro.util.analytics.storage;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface StorageAnalyticWorker_AssistedFactory extends WorkerAssistedFactory<StorageAnalyticWorker> {
}
