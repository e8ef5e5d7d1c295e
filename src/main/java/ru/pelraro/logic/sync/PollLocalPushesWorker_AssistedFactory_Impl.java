/*
 * Implements the PollLocalPushesWorker assisted factory by forwarding each create call to
 * PollLocalPushesWorker_Factory.createWorker.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PollLocalPushesWorker_AssistedFactory_Impl implements PollLocalPushesWorker_AssistedFactory {
  private PollLocalPushesWorker_Factory delegateFactory;

  /**
   * Both static creators wrap one new instance in InstanceFactory, so the returned provider always
   * yields that same instance.
   */
  public static javax.inject.Provider<PollLocalPushesWorker_AssistedFactory> create(PollLocalPushesWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new PollLocalPushesWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PollLocalPushesWorker_AssistedFactory> createFactoryProvider(PollLocalPushesWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new PollLocalPushesWorker_AssistedFactory_Impl(delegateFactory));
  }

  PollLocalPushesWorker_AssistedFactory_Impl(PollLocalPushesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * WorkManager supplies context and parameters; the delegate adds the injected dependencies.
   */
  @Override
  public PollLocalPushesWorker create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.createWorker(arg0, arg1);
  }
}
