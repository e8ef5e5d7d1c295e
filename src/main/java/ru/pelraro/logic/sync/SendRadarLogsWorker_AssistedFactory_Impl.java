/*
 * Dagger-generated implementation of the SendRadarLogsWorker assisted factory that forwards each
 * create call to SendRadarLogsWorker_Factory.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendRadarLogsWorker_AssistedFactory_Impl implements SendRadarLogsWorker_AssistedFactory {
  private SendRadarLogsWorker_Factory factory;

  /**
   * Both static methods wrap one new instance in an InstanceFactory, so every lookup through the
   * returned provider yields that same object.
   */
  public static javax.inject.Provider<SendRadarLogsWorker_AssistedFactory> create(SendRadarLogsWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new SendRadarLogsWorker_AssistedFactory_Impl(factory));
  }

  public static dagger.internal.Provider<SendRadarLogsWorker_AssistedFactory> createFactoryProvider(SendRadarLogsWorker_Factory factory) {
    return dagger.internal.InstanceFactory.create(new SendRadarLogsWorker_AssistedFactory_Impl(factory));
  }

  SendRadarLogsWorker_AssistedFactory_Impl(SendRadarLogsWorker_Factory factory) {
    this.factory = factory;
  }

  /**
   * Context and parameters are supplied for each worker at run time; the other dependencies come
   * from the wrapped factory.
   */
  @Override
  public SendRadarLogsWorker create(Context context, WorkerParameters parameters) {
    return factory.get(context, parameters);
  }
}
