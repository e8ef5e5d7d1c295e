/*
 * Dagger-generated implementation of the assisted factory. It hands each create call to a
 * CheckInstalledPackagesWorker_Factory, passing the context and WorkerParameters through
 * unchanged, so the worker is built with the factory's injected providers.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInstalledPackagesWorker_AssistedFactory_Impl implements CheckInstalledPackagesWorker_AssistedFactory {
  private final CheckInstalledPackagesWorker_Factory delegateFactory;

  // Both static methods wrap one new implementation in an InstanceFactory, so the returned
  // provider hands out that same instance every time. They differ only in the Provider type they
  // return.
  public static javax.inject.Provider<CheckInstalledPackagesWorker_AssistedFactory> create(CheckInstalledPackagesWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new CheckInstalledPackagesWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CheckInstalledPackagesWorker_AssistedFactory> createFactoryProvider(CheckInstalledPackagesWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new CheckInstalledPackagesWorker_AssistedFactory_Impl(delegateFactory));
  }

  CheckInstalledPackagesWorker_AssistedFactory_Impl(
      CheckInstalledPackagesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CheckInstalledPackagesWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }
}
