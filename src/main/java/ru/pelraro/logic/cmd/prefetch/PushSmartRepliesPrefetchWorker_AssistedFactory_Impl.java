package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PushSmartRepliesPrefetchWorker_AssistedFactory_Impl implements PushSmartRepliesPrefetchWorker_AssistedFactory {
  private PushSmartRepliesPrefetchWorker_Factory delegateFactory;

  @Override
  public PushSmartRepliesPrefetchWorker create(Context context, WorkerParameters workerParams) {
    // Each call creates a new worker.
    return delegateFactory.get(context, workerParams);
  }
}
