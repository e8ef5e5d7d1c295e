package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class OfflineSyncWorker_AssistedFactory_Impl implements OfflineSyncWorker_AssistedFactory {
  private OfflineSyncWorker_Factory delegateFactory;

  OfflineSyncWorker_AssistedFactory_Impl(OfflineSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OfflineSyncWorker create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.createWorker(arg0, arg1);
  }
}
