/*
 * Implements the PushTokenCheckWorker assisted factory by handing each create call to
 * PushTokenCheckWorker_Factory, which adds the injected dependencies, while the static methods
 * wrap one instance of this class in a provider for the dependency graph.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class PushTokenCheckWorker_AssistedFactory_Impl implements PushTokenCheckWorker_AssistedFactory {
  private final PushTokenCheckWorker_Factory delegateFactory;

  PushTokenCheckWorker_AssistedFactory_Impl(PushTokenCheckWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PushTokenCheckWorker create(Context context, WorkerParameters params) {
    // The context and params pass through unchanged, and each call yields a newly constructed
    // worker.
    return delegateFactory.get(context, params);
  }

  /**
   * Both static methods wrap a single shared instance and differ only in the Provider type the
   * result is declared as.
   */
  public static Provider<PushTokenCheckWorker_AssistedFactory> create(
      PushTokenCheckWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PushTokenCheckWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PushTokenCheckWorker_AssistedFactory> createFactoryProvider(PushTokenCheckWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new PushTokenCheckWorker_AssistedFactory_Impl(delegateFactory));
  }
}
