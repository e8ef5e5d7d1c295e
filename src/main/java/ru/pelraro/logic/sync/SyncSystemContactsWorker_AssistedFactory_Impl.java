package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SyncSystemContactsWorker_AssistedFactory_Impl implements SyncSystemContactsWorker_AssistedFactory {
  /**
   * Delegates worker creation to the generated factory, passing through the runtime context and
   * params.
   */
  private SyncSystemContactsWorker_Factory workerFactory;

  @Override
  public SyncSystemContactsWorker create(Context context, WorkerParameters params) {
    return workerFactory.get(context, params);
  }
}
