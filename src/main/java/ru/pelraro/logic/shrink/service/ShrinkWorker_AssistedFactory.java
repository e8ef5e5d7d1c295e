/*
 * Assisted factory that creates ShrinkWorker from a context and WorkerParameters.
 */
package ru.pelraro.logic.shrink.service;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ShrinkWorker_AssistedFactory extends WorkerAssistedFactory<ShrinkWorker> {
}
