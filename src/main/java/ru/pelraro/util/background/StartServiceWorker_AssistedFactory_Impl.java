package ru.pelraro.util.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class StartServiceWorker_AssistedFactory_Impl implements StartServiceWorker_AssistedFactory {
  private StartServiceWorker_Factory delegateFactory;

  @Override
  public StartServiceWorker create(Context context, WorkerParameters parameters) {
    // Context and WorkerParameters are supplied per worker; other dependencies come from
    // delegateFactory.
    return delegateFactory.get(context, parameters);
  }
}
