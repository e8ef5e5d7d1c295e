/*
 * Dagger-generated factory that builds CheckInstalledPackagesWorker instances. It combines the two
 * runtime arguments supplied per worker (context and WorkerParameters) with four injected
 * providers held in its fields. It is made once through create or the constructor, and get is then
 * called for each worker, delegating to the static newInstance.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInstalledPackagesWorker_Factory {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<MailAppAnalytics> analyticsProvider;

  private final Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

  public static CheckInstalledPackagesWorker_Factory create(Provider<DataManager> dataManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    return new CheckInstalledPackagesWorker_Factory(dataManagerProvider, configurationRepositoryProvider, analyticsProvider, safetyDependenciesProvider);
  }

  public CheckInstalledPackagesWorker_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.safetyDependenciesProvider = safetyDependenciesProvider;
  }

  // Three dependencies reach the worker as Provider objects, so they are resolved only when the
  // worker asks for them. SafetyDependenciesProvider is fetched here with get(), so each new
  // worker receives an instance obtained at its creation time.
  public CheckInstalledPackagesWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, dataManagerProvider, configurationRepositoryProvider, analyticsProvider, safetyDependenciesProvider.get());
  }

  // Calls the worker constructor directly with the arguments in the same order, so a worker can
  // also be built from hand-supplied providers.
  public static CheckInstalledPackagesWorker newInstance(Context appContext,
      WorkerParameters params, Provider<DataManager> dataManager,
      Provider<ConfigurationRepository> configurationRepository,
      Provider<MailAppAnalytics> analytics,
      SafetyDependenciesProvider safetyDependenciesProvider) {
    return new CheckInstalledPackagesWorker(appContext, params, dataManager, configurationRepository, analytics, safetyDependenciesProvider);
  }
}
