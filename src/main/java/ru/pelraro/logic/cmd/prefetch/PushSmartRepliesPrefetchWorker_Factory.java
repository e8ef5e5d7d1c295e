/*
 * Builds PushSmartRepliesPrefetchWorker instances from a context and worker parameters plus three
 * injected providers. get passes the data manager and analytics providers on unresolved, so the
 * worker decides when to resolve them. It resolves the safety dependencies provider at once and
 * passes the instance.
 */
package ru.pelraro.logic.cmd.prefetch;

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
public final class PushSmartRepliesPrefetchWorker_Factory {
  private Provider<DataManager> dataManagerProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  private Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

  public PushSmartRepliesPrefetchWorker_Factory(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.safetyDependenciesProvider = safetyDependenciesProvider;
  }

  public static PushSmartRepliesPrefetchWorker_Factory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    return new PushSmartRepliesPrefetchWorker_Factory(dataManagerProvider, analyticsProvider, safetyDependenciesProvider);
  }

  public PushSmartRepliesPrefetchWorker get(Context context, WorkerParameters workerParams) {
    // safetyDependenciesProvider.get() runs on each call, so each worker receives whatever that
    // provider returns at creation time.
    return newInstance(context, workerParams, dataManagerProvider, analyticsProvider, safetyDependenciesProvider.get());
  }

  public static PushSmartRepliesPrefetchWorker newInstance(Context appContext,
      WorkerParameters params, Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      SafetyDependenciesProvider safetyDependenciesProvider) {
    // Plain constructor call that lets a worker be built without an instance of this factory.
    return new PushSmartRepliesPrefetchWorker(appContext, params, dataManagerProvider, analyticsProvider, safetyDependenciesProvider);
  }
}
