/*
 * Implements the assisted factory by forwarding each context and WorkerParameters pair to
 * StartServiceWorker_Factory, which supplies the injected dependencies.
 */
package ru.pelraro.util.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class StartServiceWorker_AssistedFactory_Impl implements StartServiceWorker_AssistedFactory {
  private StartServiceWorker_Factory delegateFactory;

  public StartServiceWorker_AssistedFactory_Impl(StartServiceWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Both static creators wrap a newly built implementation in an InstanceFactory, so that provider
   * hands back the same object on every get.
   */
  public static javax.inject.Provider<StartServiceWorker_AssistedFactory> create(StartServiceWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new StartServiceWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<StartServiceWorker_AssistedFactory> createFactoryProvider(StartServiceWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new StartServiceWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds a new worker on each call.
   */
  @Override
  public StartServiceWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }
}
