/*
 * Implements the assisted factory by forwarding each create call to StorageAnalyticWorker_Factory.
 * That factory supplies the injected dependencies, while the caller supplies the context and the
 * parameters.
 */
package ru.pelraro.util.analytics.storage;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class StorageAnalyticWorker_AssistedFactory_Impl implements
        StorageAnalyticWorker_AssistedFactory {
    private final StorageAnalyticWorker_Factory factory;

    StorageAnalyticWorker_AssistedFactory_Impl(StorageAnalyticWorker_Factory factory) {
        this.factory = factory;
    }

    @Override
    public StorageAnalyticWorker create(Context context, WorkerParameters parameters) {
        return factory.create(context, parameters);
    }

    /**
     * Both static creators wrap one new instance in an InstanceFactory, so every get on the
     * returned provider yields that same factory object; they differ only in the provider type
     * they return.
     */
    public static javax.inject.Provider<StorageAnalyticWorker_AssistedFactory> create(StorageAnalyticWorker_Factory delegateFactory) {
      return dagger.internal.InstanceFactory.create(new StorageAnalyticWorker_AssistedFactory_Impl(delegateFactory));
    }

    public static dagger.internal.Provider<StorageAnalyticWorker_AssistedFactory> createFactoryProvider(StorageAnalyticWorker_Factory delegateFactory) {
      return dagger.internal.InstanceFactory.create(new StorageAnalyticWorker_AssistedFactory_Impl(delegateFactory));
    }
}
