package ru.pelraro.addressbook.backup;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

/**
 * Bridges the assisted-factory interface to the generated worker factory.
 */
@DaggerGenerated
public final class SystemContactsBackupWorker_AssistedFactory_Impl implements SystemContactsBackupWorker_AssistedFactory {
  private SystemContactsBackupWorker_Factory workerFactory;

  @Override
  public SystemContactsBackupWorker create(Context appContext, WorkerParameters workerParams) {
    // Context and worker parameters come from WorkManager per run; the rest comes from the
    // injected factory.
    return workerFactory.get(appContext, workerParams);
  }
}
