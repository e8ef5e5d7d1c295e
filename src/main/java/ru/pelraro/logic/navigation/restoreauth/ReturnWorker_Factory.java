/*
 * Builds ReturnWorker instances from two per-call arguments, the Context and WorkerParameters,
 * plus three injected providers. get resolves the SafetyDependenciesProvider at once. It passes
 * the ConfigurationRepository and MailAppAnalytics providers through unresolved, so those two are
 * only obtained if the worker calls get on them. The constructor and create take the providers in
 * the order configuration, analytics, safety, which differs from the field order. newInstance
 * builds the worker directly from already supplied values.
 */
package ru.pelraro.logic.navigation.restoreauth;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.utils.SafetyDependenciesProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReturnWorker_Factory {
  private Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

  private Provider<ConfigurationRepository> configurationProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  public ReturnWorker_Factory(Provider<ConfigurationRepository> configurationProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    this.safetyDependenciesProvider = safetyDependenciesProvider;
    this.configurationProvider = configurationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ReturnWorker_Factory create(Provider<ConfigurationRepository> configurationProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    return new ReturnWorker_Factory(configurationProvider, analyticsProvider, safetyDependenciesProvider);
  }

  public ReturnWorker get(Context context, WorkerParameters workerParams) {
    // safetyDependenciesProvider.get() runs on every worker creation, so the scope of that binding
    // decides whether workers share one instance.
    return newInstance(context, workerParams, configurationProvider, analyticsProvider, safetyDependenciesProvider.get());
  }

  public static ReturnWorker newInstance(Context context, WorkerParameters workerParams,
      Provider<ConfigurationRepository> configurationProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      SafetyDependenciesProvider safetyDependenciesProvider) {
    return new ReturnWorker(context, workerParams, configurationProvider, analyticsProvider, safetyDependenciesProvider);
  }
}
