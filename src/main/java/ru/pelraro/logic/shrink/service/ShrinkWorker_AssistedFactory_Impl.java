package ru.pelraro.logic.shrink.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ShrinkWorker_AssistedFactory_Impl implements ShrinkWorker_AssistedFactory {
  private final ShrinkWorker_Factory factory;

  ShrinkWorker_AssistedFactory_Impl(ShrinkWorker_Factory factory) {
    this.factory = factory;
  }

  @Override
  public ShrinkWorker create(Context context, WorkerParameters parameters) {
    return factory.createWorker(context, parameters);
  }
}
