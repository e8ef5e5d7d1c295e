/*
 * Implements the worker factory by passing the context and worker parameters to a
 * PushSmartRepliesPrefetchWorker_Factory, which supplies the injected dependencies. Both static
 * methods wrap a new instance in an InstanceFactory provider. One returns it as a javax.inject
 * Provider, the other as a dagger Provider.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PushSmartRepliesPrefetchWorker_AssistedFactory_Impl implements PushSmartRepliesPrefetchWorker_AssistedFactory {
  private PushSmartRepliesPrefetchWorker_Factory delegateFactory;

  public PushSmartRepliesPrefetchWorker_AssistedFactory_Impl(PushSmartRepliesPrefetchWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  public static javax.inject.Provider<PushSmartRepliesPrefetchWorker_AssistedFactory> create(PushSmartRepliesPrefetchWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new PushSmartRepliesPrefetchWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PushSmartRepliesPrefetchWorker_AssistedFactory> createFactoryProvider(PushSmartRepliesPrefetchWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new PushSmartRepliesPrefetchWorker_AssistedFactory_Impl(delegateFactory));
  }

  @Override
  public PushSmartRepliesPrefetchWorker create(Context context, WorkerParameters workerParams) {
    // Only the context and the parameters come from the caller; everything else comes from the
    // delegate.
    return delegateFactory.get(context, workerParams);
  }
}
