/*
 * Implements the assisted factory by forwarding the run-time context and worker parameters to
 * SystemContactsBackupWorker_Factory, which adds the injected dependencies.
 */
package ru.pelraro.addressbook.backup;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SystemContactsBackupWorker_AssistedFactory_Impl implements SystemContactsBackupWorker_AssistedFactory {
  private SystemContactsBackupWorker_Factory workerFactory;

  public SystemContactsBackupWorker_AssistedFactory_Impl(SystemContactsBackupWorker_Factory workerFactory) {
    this.workerFactory = workerFactory;
  }

  /**
   * Both static methods wrap one new instance in InstanceFactory, so the provider always returns
   * that same instance; they differ only in the Provider type they return.
   */
  public static javax.inject.Provider<SystemContactsBackupWorker_AssistedFactory> create(SystemContactsBackupWorker_Factory workerFactory) {
    return dagger.internal.InstanceFactory.create(new SystemContactsBackupWorker_AssistedFactory_Impl(workerFactory));
  }

  public static dagger.internal.Provider<SystemContactsBackupWorker_AssistedFactory> createFactoryProvider(SystemContactsBackupWorker_Factory workerFactory) {
    return dagger.internal.InstanceFactory.create(new SystemContactsBackupWorker_AssistedFactory_Impl(workerFactory));
  }

  @Override
  public SystemContactsBackupWorker create(Context appContext, WorkerParameters workerParams) {
    // Every call builds a new worker.
    return workerFactory.get(appContext, workerParams);
  }
}
