/*
 * Builds StorageAnalyticWorker instances by combining the runtime context and WorkerParameters
 * with three injected providers held since construction.
 */
package ru.pelraro.util.analytics.storage;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StorageAnalyticWorker_Factory {
    private Provider<DataManager> dataManagerProvider;

    private Provider<MailAppAnalytics> analyticsProvider;

    private Provider<SafetyDependenciesProvider> dependenciesProvider;

  /**
   * Stores the providers without resolving them; nothing is looked up until create runs.
   */
  public StorageAnalyticWorker_Factory(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> dependenciesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static StorageAnalyticWorker_Factory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> dependenciesProvider) {
    return new StorageAnalyticWorker_Factory(dataManagerProvider, analyticsProvider, dependenciesProvider);
  }

    /**
     * Passes DataManager and analytics as providers, leaving their resolution to the worker, but
     * takes the dependencies provider already resolved.
     */
    public static StorageAnalyticWorker newInstance(Context context, WorkerParameters appParams, Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics, SafetyDependenciesProvider dependenciesProvider) {
        return new StorageAnalyticWorker(context, appParams, dataManager, analytics, dependenciesProvider);
    }

    /**
     * Calls dependenciesProvider.get() once for every worker created, while the other two
     * providers are handed over unresolved.
     */
    public StorageAnalyticWorker create(Context context, WorkerParameters appParams) {
        return newInstance(context, appParams, dataManagerProvider, analyticsProvider, dependenciesProvider.get());
    }
}
