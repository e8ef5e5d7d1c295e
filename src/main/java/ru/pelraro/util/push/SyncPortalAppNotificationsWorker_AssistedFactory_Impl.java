/*
 * Adapts the generated SyncPortalAppNotificationsWorker_Factory to the assisted factory interface,
 * so a worker built with a runtime Context and WorkerParameters is made by the delegate. The
 * static methods wrap one new instance in an InstanceFactory, and that provider returns the same
 * instance on every get.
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
public final class SyncPortalAppNotificationsWorker_AssistedFactory_Impl implements SyncPortalAppNotificationsWorker_AssistedFactory {
  // Receives every create call with its arguments unchanged.
  private final SyncPortalAppNotificationsWorker_Factory delegateFactory;

  SyncPortalAppNotificationsWorker_AssistedFactory_Impl(
      SyncPortalAppNotificationsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncPortalAppNotificationsWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<SyncPortalAppNotificationsWorker_AssistedFactory> create(
      SyncPortalAppNotificationsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncPortalAppNotificationsWorker_AssistedFactory_Impl(delegateFactory));
  }

  // Same wrapping as create, but typed as dagger.internal.Provider rather than
  // javax.inject.Provider.
  public static dagger.internal.Provider<SyncPortalAppNotificationsWorker_AssistedFactory> createFactoryProvider(SyncPortalAppNotificationsWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new SyncPortalAppNotificationsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
