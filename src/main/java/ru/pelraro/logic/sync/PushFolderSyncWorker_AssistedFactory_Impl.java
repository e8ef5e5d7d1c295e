/*
 * Dagger-generated implementation of the PushFolderSyncWorker assisted factory that forwards each
 * create call to PushFolderSyncWorker_Factory.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PushFolderSyncWorker_AssistedFactory_Impl implements PushFolderSyncWorker_AssistedFactory {
  private PushFolderSyncWorker_Factory factory;

  /**
   * Both static methods wrap one new instance in an InstanceFactory, so every lookup through the
   * returned provider yields that same object.
   */
  public static javax.inject.Provider<PushFolderSyncWorker_AssistedFactory> create(PushFolderSyncWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new PushFolderSyncWorker_AssistedFactory_Impl(factory));
  }

  public static dagger.internal.Provider<PushFolderSyncWorker_AssistedFactory> createFactoryProvider(PushFolderSyncWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new PushFolderSyncWorker_AssistedFactory_Impl(factory));
  }

  PushFolderSyncWorker_AssistedFactory_Impl(PushFolderSyncWorker_Factory factory) {
    this.factory = factory;
  }

  /**
   * Context and parameters are supplied for each worker at run time; the other dependencies come
   * from the wrapped factory.
   */
  @Override
  public PushFolderSyncWorker create(Context context, WorkerParameters parameters) {
    return factory.get(context, parameters);
  }
}
