/*
 * Implements the assisted factory by forwarding create to SyncSystemContactsWorker_Factory.get,
 * which adds the injected dependencies to the caller's context and parameters. Both static methods
 * wrap one new instance in an InstanceFactory, so their provider returns that same instance every
 * time.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SyncSystemContactsWorker_AssistedFactory_Impl implements SyncSystemContactsWorker_AssistedFactory {
  private SyncSystemContactsWorker_Factory workerFactory;

  public SyncSystemContactsWorker_AssistedFactory_Impl(SyncSystemContactsWorker_Factory workerFactory) {
    this.workerFactory = workerFactory;
  }

  /**
   * Same as createFactoryProvider except that the result is typed as javax.inject.Provider.
   */
  public static javax.inject.Provider<SyncSystemContactsWorker_AssistedFactory> create(SyncSystemContactsWorker_Factory workerFactory) {
    return dagger.internal.InstanceFactory.create(new SyncSystemContactsWorker_AssistedFactory_Impl(workerFactory));
  }

  public static dagger.internal.Provider<SyncSystemContactsWorker_AssistedFactory> createFactoryProvider(SyncSystemContactsWorker_Factory workerFactory) {
    return dagger.internal.InstanceFactory.create(new SyncSystemContactsWorker_AssistedFactory_Impl(workerFactory));
  }

  @Override
  public SyncSystemContactsWorker create(Context context, WorkerParameters params) {
    return workerFactory.get(context, params);
  }
}
