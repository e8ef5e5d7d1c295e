/*
 * Builds SnoozeNotificationWorker instances by combining the runtime Context and WorkerParameters
 * with dependencies from two providers held since construction.
 */
package ru.pelraro.util.push.notification.snooze;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.utils.SafetyDependenciesProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SnoozeNotificationWorker_Factory
{
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<SafetyDependenciesProvider> providerProvider;

    public SnoozeNotificationWorker_Factory(final Provider<MailAppAnalytics> analyticsProvider, final Provider<SafetyDependenciesProvider> providerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.providerProvider = providerProvider;
    }

    public SnoozeNotificationWorker get(final Context context, final WorkerParameters workerParameters) {
        // The SafetyDependenciesProvider is resolved now, once per worker, while the analytics
        // Provider itself is passed on, so the worker decides when, or whether, to obtain an
        // analytics object.
        return newInstance(context, workerParameters, this.analyticsProvider, this.providerProvider.get());
    }

    public static SnoozeNotificationWorker_Factory create(final Provider<MailAppAnalytics> analyticsProvider, final Provider<SafetyDependenciesProvider> providerProvider) {
        return new SnoozeNotificationWorker_Factory(analyticsProvider, providerProvider);
    }

    /**
     * Calls the constructor with every argument given, needs no factory instance and makes no
     * provider lookup of its own.
     */
    public static SnoozeNotificationWorker newInstance(final Context context, final WorkerParameters workerParameters, final Provider<MailAppAnalytics> analytics, final SafetyDependenciesProvider provider) {
        return new SnoozeNotificationWorker(context, workerParameters, analytics, provider);
    }
}
