/*
 * Creates StartServiceWorker instances by combining the per-run context and WorkerParameters with
 * three injected dependencies held as providers.
 */
package ru.pelraro.util.background;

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
public final class StartServiceWorker_Factory {
  private Provider<DataManager> dataManagerProvider;

  private Provider<MailAppAnalytics> mailAppAnalyticsProvider;

  /**
   * The only dependency resolved eagerly, in get.
   */
  private Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

  public StartServiceWorker_Factory(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mailAppAnalyticsProvider = mailAppAnalyticsProvider;
    this.safetyDependenciesProvider = safetyDependenciesProvider;
  }

  /**
   * Static creator with the same effect as the constructor.
   */
  public static StartServiceWorker_Factory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    return new StartServiceWorker_Factory(dataManagerProvider, mailAppAnalyticsProvider, safetyDependenciesProvider);
  }

  /**
   * The data manager and analytics providers are handed to the worker unresolved, so the worker
   * decides when to fetch them. The safety dependencies provider is resolved here, once for each
   * worker built.
   */
  public StartServiceWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, dataManagerProvider, mailAppAnalyticsProvider, safetyDependenciesProvider.get());
  }

  /**
   * Builds the worker directly, for callers that already hold the dependencies.
   */
  public static StartServiceWorker newInstance(Context context, WorkerParameters params,
      Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider,
      SafetyDependenciesProvider safetyDependenciesProvider) {
    return new StartServiceWorker(context, params, dataManagerProvider, analyticsProvider, safetyDependenciesProvider);
  }
}
