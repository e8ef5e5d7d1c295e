/*
 * Implements ReturnWorker_AssistedFactory by passing each create call on to a ReturnWorker_Factory
 * that holds the injected dependencies. Both static helpers wrap a single implementation instance
 * in an InstanceFactory. The provider they return therefore hands out that same factory object
 * each time, while each create call yields a new worker.
 */
package ru.pelraro.logic.navigation.restoreauth;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReturnWorker_AssistedFactory_Impl implements ReturnWorker_AssistedFactory {
  private ReturnWorker_Factory factory;

  public ReturnWorker_AssistedFactory_Impl(ReturnWorker_Factory factory) {
    this.factory = factory;
  }

  public static javax.inject.Provider<ReturnWorker_AssistedFactory> create(ReturnWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new ReturnWorker_AssistedFactory_Impl(factory));
  }

  public static dagger.internal.Provider<ReturnWorker_AssistedFactory> createFactoryProvider(ReturnWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new ReturnWorker_AssistedFactory_Impl(factory));
  }

  @Override
  public ReturnWorker create(Context context, WorkerParameters workerParams) {
    return factory.get(context, workerParams);
  }
}
