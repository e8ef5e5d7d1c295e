package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendRadarLogsWorker_AssistedFactory_Impl implements SendRadarLogsWorker_AssistedFactory {
  private SendRadarLogsWorker_Factory factory;

  /**
   * Holds the factory that injects the remaining dependencies.
   */
  SendRadarLogsWorker_AssistedFactory_Impl(SendRadarLogsWorker_Factory factory) {
    this.factory = factory;
  }

  @Override
  public SendRadarLogsWorker create(Context context, WorkerParameters parameters) {
    // Only context and parameters come from the caller.
    return factory.get(context, parameters);
  }
}
