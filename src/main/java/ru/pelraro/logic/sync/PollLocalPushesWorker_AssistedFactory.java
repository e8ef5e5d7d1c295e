/*
 * Factory type through which Hilt's WorkManager integration creates PollLocalPushesWorker.
 */
package ru.pelraro.logic.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PollLocalPushesWorker_AssistedFactory extends WorkerAssistedFactory<PollLocalPushesWorker> {}
