/*
 * Builds RemoteExecutionWorker instances from the runtime Context and WorkerParameters plus three
 * dependencies held as providers since construction. get resolves only the
 * SafetyDependenciesProvider, and the data manager and analytics reach the worker as Provider
 * objects.
 */
package ru.pelraro.util.push.remote_exec;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class RemoteExecutionWorker_Factory
{
    /**
     * Passed to the worker as a Provider, not as a resolved DataManager.
     */
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<SafetyDependenciesProvider> providerProvider;

    public RemoteExecutionWorker_Factory(final Provider<DataManager> dataManagerProvider, final Provider<MailAppAnalytics> analyticsProvider, final Provider<SafetyDependenciesProvider> providerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.providerProvider = providerProvider;
    }

    public RemoteExecutionWorker get(final Context context, final WorkerParameters workerParameters) {
        // Resolving providerProvider here means its lookup happens on every get, once per worker;
        // the other two lookups are left to the worker, which may never make them.
        return newInstance(context, workerParameters, this.dataManagerProvider, this.analyticsProvider, this.providerProvider.get());
    }

    public static RemoteExecutionWorker_Factory create(final Provider<DataManager> dataManagerProvider, final Provider<MailAppAnalytics> analyticsProvider, final Provider<SafetyDependenciesProvider> providerProvider) {
        return new RemoteExecutionWorker_Factory(dataManagerProvider, analyticsProvider, providerProvider);
    }

    /**
     * Takes every argument directly and makes no provider lookup, so the caller chooses exactly
     * what the worker receives.
     */
    public static RemoteExecutionWorker newInstance(final Context context, final WorkerParameters workerParameters, final Provider<DataManager> dataManager, final Provider<MailAppAnalytics> analytics, final SafetyDependenciesProvider provider) {
        return new RemoteExecutionWorker(context, workerParameters, dataManager, analytics, provider);
    }
}
