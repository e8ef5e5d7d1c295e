/*
 * Builds ShrinkWorker instances by combining the two values known only when the work runs, the
 * context and the WorkerParameters, with injected dependencies. DataManager, analytics,
 * ShrinkManager and TimeProvider are passed to the worker as Provider objects, so they are
 * resolved only when the worker calls get. SafetyDependenciesProvider is resolved once in each
 * createWorker call. create and the public constructor build the same factory, and newInstance
 * builds a worker from arguments the caller has already chosen.
 */
package ru.pelraro.logic.shrink.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;
import ru.pelraro.utils.TimeProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShrinkWorker_Factory {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MailAppAnalytics> analyticsProvider;

  private final Provider<ShrinkManager> shrinkManagerProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

  public static ShrinkWorker_Factory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<ShrinkManager> shrinkManagerProvider, Provider<TimeProvider> timeProviderProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    return new ShrinkWorker_Factory(dataManagerProvider, analyticsProvider, shrinkManagerProvider, timeProviderProvider, safetyDependenciesProvider);
  }

  public ShrinkWorker_Factory(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider, Provider<ShrinkManager> shrinkManagerProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.shrinkManagerProvider = shrinkManagerProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.safetyDependenciesProvider = safetyDependenciesProvider;
  }

  public ShrinkWorker createWorker(Context appContext, WorkerParameters params) {
    // safetyDependenciesProvider.get() runs for every worker created, so each worker receives
    // whatever instance the provider returns at that moment, while the other four providers are
    // handed over unresolved.
    return newInstance(appContext, params, dataManagerProvider, analyticsProvider, shrinkManagerProvider, timeProviderProvider, safetyDependenciesProvider.get());
  }

  public static ShrinkWorker newInstance(Context appContext, WorkerParameters params,
      Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
      Provider<ShrinkManager> shrinkManager, Provider<TimeProvider> timeProvider,
      SafetyDependenciesProvider safetyDependenciesProvider) {
    return new ShrinkWorker(appContext, params, dataManager, analytics, shrinkManager, timeProvider, safetyDependenciesProvider);
  }
}
