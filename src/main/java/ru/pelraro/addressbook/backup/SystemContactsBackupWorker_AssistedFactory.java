/*
 * Marks the factory that Hilt's worker integration uses to build SystemContactsBackupWorker
 * instances.
 */
package ru.pelraro.addressbook.backup;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SystemContactsBackupWorker_AssistedFactory extends WorkerAssistedFactory<SystemContactsBackupWorker> {
}
