/*
 * Implements the remote-execution worker's assisted factory by delegating each create call to a
 * RemoteExecutionWorker_Factory.
 */
package ru.pelraro.util.push.remote_exec;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteExecutionWorker_AssistedFactory_Impl implements RemoteExecutionWorker_AssistedFactory
{
    private final RemoteExecutionWorker_Factory delegateFactory;

    RemoteExecutionWorker_AssistedFactory_Impl(final RemoteExecutionWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public RemoteExecutionWorker create(final Context context, final WorkerParameters workerParameters) {
        // Each call returns a new worker built by the delegate.
        return this.delegateFactory.get(context, workerParameters);
    }

    /**
     * Each creator wraps a single new Impl in an InstanceFactory, so the returned provider hands
     * back that one instance on every get; the two differ only in returning a javax.inject or a
     * dagger.internal Provider type.
     */
    public static Provider<RemoteExecutionWorker_AssistedFactory> create(final RemoteExecutionWorker_Factory delegateFactory) {
        return InstanceFactory.create(new RemoteExecutionWorker_AssistedFactory_Impl(delegateFactory));
    }

  public static dagger.internal.Provider<RemoteExecutionWorker_AssistedFactory> createFactoryProvider(RemoteExecutionWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new RemoteExecutionWorker_AssistedFactory_Impl(delegateFactory));
  }
}
