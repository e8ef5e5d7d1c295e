/*
 * Builds SyncCancelledTransactionsWorker instances from a context and WorkerParameters plus
 * dependencies held as providers. get resolves only the SafetyDependenciesProvider when the worker
 * is built. The DataManager and analytics providers are passed through unresolved, so the worker
 * obtains those itself when it calls them.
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SyncCancelledTransactionsWorker_Factory {
  /**
   * Providers kept from create; the factory holds no other state.
   */
  private Provider<DataManager> dataManagerProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  private Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

  public static SyncCancelledTransactionsWorker_Factory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    return new SyncCancelledTransactionsWorker_Factory(dataManagerProvider, analyticsProvider, safetyDependenciesProvider);
  }

  SyncCancelledTransactionsWorker_Factory(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.safetyDependenciesProvider = safetyDependenciesProvider;
  }

  public SyncCancelledTransactionsWorker get(Context context, WorkerParameters workerParams) {
    // The safety dependencies are fetched from their provider again on every call.
    return newInstance(context, workerParams, dataManagerProvider, analyticsProvider, safetyDependenciesProvider.get());
  }

  /**
   * Static constructor wrapper that takes the safety dependencies as a resolved object but the
   * other two dependencies as providers.
   */
  public static SyncCancelledTransactionsWorker newInstance(Context context,
      WorkerParameters workerParams, Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      SafetyDependenciesProvider safetyDependenciesProvider) {
    return new SyncCancelledTransactionsWorker(context, workerParams, dataManagerProvider, analyticsProvider, safetyDependenciesProvider);
  }
}
