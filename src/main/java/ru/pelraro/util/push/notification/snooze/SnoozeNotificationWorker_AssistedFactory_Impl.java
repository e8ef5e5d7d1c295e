/*
 * Implements the snooze worker's assisted factory by forwarding each create call to a
 * SnoozeNotificationWorker_Factory, which adds the graph-supplied arguments.
 */
package ru.pelraro.util.push.notification.snooze;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class SnoozeNotificationWorker_AssistedFactory_Impl implements SnoozeNotificationWorker_AssistedFactory
{
    private final SnoozeNotificationWorker_Factory delegateFactory;

    SnoozeNotificationWorker_AssistedFactory_Impl(final SnoozeNotificationWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public SnoozeNotificationWorker create(final Context context, final WorkerParameters workerParameters) {
        // Builds a new worker on every call.
        return this.delegateFactory.get(context, workerParameters);
    }

    /**
     * Both static creators wrap one new Impl in an InstanceFactory, whose get returns that same
     * instance every time; they differ only in returning a javax.inject or a dagger.internal
     * Provider type.
     */
    public static Provider<SnoozeNotificationWorker_AssistedFactory> create(final SnoozeNotificationWorker_Factory delegateFactory) {
        return InstanceFactory.create(new SnoozeNotificationWorker_AssistedFactory_Impl(delegateFactory));
    }

  public static dagger.internal.Provider<SnoozeNotificationWorker_AssistedFactory> createFactoryProvider(SnoozeNotificationWorker_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new SnoozeNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
