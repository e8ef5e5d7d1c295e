/*
 * Dagger-generated implementation of the SyncCancelledTransactionsWorker assisted factory that
 * forwards each create call to SyncCancelledTransactionsWorker_Factory.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SyncCancelledTransactionsWorker_AssistedFactory_Impl implements SyncCancelledTransactionsWorker_AssistedFactory {
  private SyncCancelledTransactionsWorker_Factory factory;

  /**
   * Both static methods wrap one new instance in an InstanceFactory, so every lookup through the
   * returned provider yields that same object.
   */
  public static javax.inject.Provider<SyncCancelledTransactionsWorker_AssistedFactory> create(SyncCancelledTransactionsWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new SyncCancelledTransactionsWorker_AssistedFactory_Impl(factory));
  }

  public static dagger.internal.Provider<SyncCancelledTransactionsWorker_AssistedFactory> createFactoryProvider(SyncCancelledTransactionsWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new SyncCancelledTransactionsWorker_AssistedFactory_Impl(factory));
  }

  SyncCancelledTransactionsWorker_AssistedFactory_Impl(SyncCancelledTransactionsWorker_Factory factory) {
    this.factory = factory;
  }

  /**
   * Context and parameters are supplied for each worker at run time; the other dependencies come
   * from the wrapped factory.
   */
  @Override
  public SyncCancelledTransactionsWorker create(Context context, WorkerParameters parameters) {
    return factory.get(context, parameters);
  }
}
