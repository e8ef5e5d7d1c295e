/*
 * Declares the Dagger assisted factory that builds CheckInstalledPackagesWorker from a context and
 * WorkerParameters.
 */
package ru.pelraro.logic.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CheckInstalledPackagesWorker_AssistedFactory extends WorkerAssistedFactory<CheckInstalledPackagesWorker> {
}
