/*
 * Assisted factory type that builds StartServiceWorker instances from a context and
 * WorkerParameters.
 */
package ru.pelraro.util.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface StartServiceWorker_AssistedFactory
        extends WorkerAssistedFactory<StartServiceWorker> {
}
