/*
 * Adapts UpdateOrderStatusWorker_Factory to the assisted factory interface, so each create call is
 * passed to the delegate, which adds the injected dependencies. The static methods wrap one new
 * instance in an InstanceFactory that returns it on every get.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateOrderStatusWorker_AssistedFactory_Impl implements UpdateOrderStatusWorker_AssistedFactory {
  private final UpdateOrderStatusWorker_Factory delegateFactory;

  UpdateOrderStatusWorker_AssistedFactory_Impl(UpdateOrderStatusWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateOrderStatusWorker create(Context context, WorkerParameters params) {
    // Each call builds a new worker; the delegate resolves one SafetyDependenciesProvider for it.
    return delegateFactory.get(context, params);
  }

  public static Provider<UpdateOrderStatusWorker_AssistedFactory> create(
      UpdateOrderStatusWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateOrderStatusWorker_AssistedFactory_Impl(delegateFactory));
  }

  // Same as create, typed as dagger.internal.Provider instead of javax.inject.Provider.
  public static dagger.internal.Provider<UpdateOrderStatusWorker_AssistedFactory> createFactoryProvider(UpdateOrderStatusWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new UpdateOrderStatusWorker_AssistedFactory_Impl(delegateFactory));
  }
}
