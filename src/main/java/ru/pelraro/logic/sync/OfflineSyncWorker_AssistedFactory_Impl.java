/*
 * Implements the OfflineSyncWorker assisted factory by forwarding each create call to
 * OfflineSyncWorker_Factory.createWorker.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class OfflineSyncWorker_AssistedFactory_Impl implements OfflineSyncWorker_AssistedFactory {
  private OfflineSyncWorker_Factory delegateFactory;

  /**
   * Both static creators wrap one new instance in InstanceFactory, so the provider always hands
   * back that same instance.
   */
  public static javax.inject.Provider<OfflineSyncWorker_AssistedFactory> create(OfflineSyncWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new OfflineSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<OfflineSyncWorker_AssistedFactory> createFactoryProvider(OfflineSyncWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new OfflineSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  OfflineSyncWorker_AssistedFactory_Impl(OfflineSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * WorkManager supplies context and parameters; the delegate adds the injected dependencies.
   */
  @Override
  public OfflineSyncWorker create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.createWorker(arg0, arg1);
  }
}
