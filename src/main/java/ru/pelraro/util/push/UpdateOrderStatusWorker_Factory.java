/*
 * Builds UpdateOrderStatusWorker by joining the runtime Context and WorkerParameters with three
 * injected providers. The DataManager and MailAppAnalytics providers are handed to the worker as
 * providers, which leaves resolving them to the worker. The SafetyDependenciesProvider is resolved
 * once per worker, during get.
 */
package ru.pelraro.util.push;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateOrderStatusWorker_Factory {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MailAppAnalytics> analyticsProvider;

  // Queried on every get, one call per worker built.
  private final Provider<SafetyDependenciesProvider> providerProvider;

  public UpdateOrderStatusWorker_Factory(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<SafetyDependenciesProvider> providerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.providerProvider = providerProvider;
  }

  public static UpdateOrderStatusWorker_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<SafetyDependenciesProvider> providerProvider) {
    return new UpdateOrderStatusWorker_Factory(dataManagerProvider, analyticsProvider, providerProvider);
  }

  // Static route for callers that already hold a resolved SafetyDependenciesProvider; it makes no
  // provider calls of its own.
  public static UpdateOrderStatusWorker newInstance(Context context, WorkerParameters params,
      Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider,
      SafetyDependenciesProvider provider) {
    return new UpdateOrderStatusWorker(context, params, dataManagerProvider, analyticsProvider, provider);
  }

  public UpdateOrderStatusWorker get(Context context, WorkerParameters params) {
    // Example: two get calls make two providerProvider.get() calls, and both workers receive the
    // same two stored provider objects.
    return newInstance(context, params, dataManagerProvider, analyticsProvider, providerProvider.get());
  }
}
