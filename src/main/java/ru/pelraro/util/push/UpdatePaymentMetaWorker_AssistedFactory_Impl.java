/*
 * Adapts UpdatePaymentMetaWorker_Factory to the assisted factory interface, so each create call is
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
public final class UpdatePaymentMetaWorker_AssistedFactory_Impl implements UpdatePaymentMetaWorker_AssistedFactory {
  private final UpdatePaymentMetaWorker_Factory delegateFactory;

  UpdatePaymentMetaWorker_AssistedFactory_Impl(UpdatePaymentMetaWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdatePaymentMetaWorker create(Context context, WorkerParameters params) {
    // Each call builds a new worker; the delegate resolves one SafetyDependenciesProvider for it.
    return delegateFactory.get(context, params);
  }

  public static Provider<UpdatePaymentMetaWorker_AssistedFactory> create(
      UpdatePaymentMetaWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdatePaymentMetaWorker_AssistedFactory_Impl(delegateFactory));
  }

  // Same as create, typed as dagger.internal.Provider instead of javax.inject.Provider.
  public static dagger.internal.Provider<UpdatePaymentMetaWorker_AssistedFactory> createFactoryProvider(UpdatePaymentMetaWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new UpdatePaymentMetaWorker_AssistedFactory_Impl(delegateFactory));
  }
}
