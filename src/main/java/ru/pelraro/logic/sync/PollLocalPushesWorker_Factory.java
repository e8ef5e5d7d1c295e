/*
 * Builds PollLocalPushesWorker instances from a runtime Context and WorkerParameters plus three
 * injected providers. createWorker resolves only the SafetyDependenciesProvider, calling get()
 * once per worker. It hands the DataManager and analytics providers over unresolved, so they are
 * not fetched when the worker is built. newInstance performs the construction and accepts an
 * already resolved dependencies object.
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
public final class PollLocalPushesWorker_Factory {
  private Provider<DataManager> dataManagerProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  private Provider<SafetyDependenciesProvider> commandsDependenciesProvider;

  /**
   * Static creator equivalent to the constructor.
   */
  public static PollLocalPushesWorker_Factory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> commandsDependenciesProvider) {
    return new PollLocalPushesWorker_Factory(dataManagerProvider, analyticsProvider, commandsDependenciesProvider);
  }

  public PollLocalPushesWorker_Factory(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<SafetyDependenciesProvider> commandsDependenciesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.commandsDependenciesProvider = commandsDependenciesProvider;
  }

  public PollLocalPushesWorker createWorker(Context context, WorkerParameters params) {
    return newInstance(context, params, dataManagerProvider, analyticsProvider, commandsDependenciesProvider.get());
  }

  public static PollLocalPushesWorker newInstance(Context context, WorkerParameters params,
      Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider,
      SafetyDependenciesProvider commandsDependenciesProvider) {
    return new PollLocalPushesWorker(context, params, dataManagerProvider, analyticsProvider, commandsDependenciesProvider);
  }
}
