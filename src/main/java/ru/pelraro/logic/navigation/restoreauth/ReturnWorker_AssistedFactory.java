/*
 * Declares the assisted factory through which Hilt's worker support builds ReturnWorker.
 */
package ru.pelraro.logic.navigation.restoreauth;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ReturnWorker_AssistedFactory extends WorkerAssistedFactory<ReturnWorker> {
}
