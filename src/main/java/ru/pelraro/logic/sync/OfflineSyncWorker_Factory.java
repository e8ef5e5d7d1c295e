/*
 * Builds OfflineSyncWorker instances from a runtime Context and WorkerParameters plus three
 * injected providers. createWorker resolves only the SafetyDependenciesProvider, calling get()
 * once per worker. It passes the DataManager and analytics providers through unresolved, so they
 * are not fetched when the worker is built. newInstance performs the construction and lets a
 * caller supply an already resolved dependencies object.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineSyncWorker_Factory {
  private Provider<DataManager> dataManagerProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  private Provider<SafetyDependenciesProvider> commandsDependenciesProvider;

  /**
   * Static creator equivalent to the constructor.
   */
  public static OfflineSyncWorker_Factory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> commandsDependenciesProvider) {
    return new OfflineSyncWorker_Factory(dataManagerProvider, analyticsProvider, commandsDependenciesProvider);
  }

  public OfflineSyncWorker_Factory(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<SafetyDependenciesProvider> commandsDependenciesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.commandsDependenciesProvider = commandsDependenciesProvider;
  }

  public OfflineSyncWorker createWorker(Context context, WorkerParameters params) {
    return newInstance(context, params, dataManagerProvider, analyticsProvider, commandsDependenciesProvider.get());
  }

  public static OfflineSyncWorker newInstance(Context context, WorkerParameters params,
      Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider,
      SafetyDependenciesProvider commandsDependenciesProvider) {
    return new OfflineSyncWorker(context, params, dataManagerProvider, analyticsProvider, commandsDependenciesProvider);
  }
}
