/*
 * Implements the SendAllPongRequestWorker assisted factory by forwarding each create call to
 * SendAllPongRequestWorker_Factory, which adds the injected dependencies, while the static methods
 * wrap one instance of this class in a provider for the dependency graph.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class SendAllPongRequestWorker_AssistedFactory_Impl implements SendAllPongRequestWorker_AssistedFactory {
  private final SendAllPongRequestWorker_Factory delegateFactory;

  SendAllPongRequestWorker_AssistedFactory_Impl(SendAllPongRequestWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SendAllPongRequestWorker create(Context context, WorkerParameters params) {
    // The context and params are passed through unchanged, and every call produces a newly
    // constructed worker.
    return delegateFactory.get(context, params);
  }

  /**
   * Both static methods wrap a single shared instance and differ only in the Provider type the
   * result is declared as.
   */
  public static Provider<SendAllPongRequestWorker_AssistedFactory> create(
      SendAllPongRequestWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SendAllPongRequestWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SendAllPongRequestWorker_AssistedFactory> createFactoryProvider(SendAllPongRequestWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new SendAllPongRequestWorker_AssistedFactory_Impl(delegateFactory));
  }
}
