/*
 * Builds SendPongWorker instances from a context and WorkerParameters given at run time plus four
 * dependency providers kept by the constructor. get resolves the configuration repository and
 * safety dependencies providers immediately, so the worker receives those two as concrete objects.
 * DataManager and analytics are passed on as providers, leaving it to the worker to fetch them
 * later. SendAllPongRequestWorker_Factory differs here, because it passes the configuration
 * repository as a provider.
 */
package ru.pelraro.util.push;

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
public final class SendPongWorker_Factory {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MailAppAnalytics> analyticsProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<SafetyDependenciesProvider> providerProvider;

  public SendPongWorker_Factory(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SafetyDependenciesProvider> providerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.providerProvider = providerProvider;
  }

  public static SendPongWorker_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SafetyDependenciesProvider> providerProvider) {
    return new SendPongWorker_Factory(dataManagerProvider, analyticsProvider, configurationRepositoryProvider, providerProvider);
  }

  /**
   * Constructing the worker only through this method keeps get and any direct callers in step with
   * the worker constructor's parameters.
   */
  public static SendPongWorker newInstance(Context appContext, WorkerParameters params,
      Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider,
      ConfigurationRepository configurationRepository, SafetyDependenciesProvider provider) {
    return new SendPongWorker(appContext, params, dataManagerProvider, analyticsProvider, configurationRepository, provider);
  }

  public SendPongWorker get(Context appContext, WorkerParameters params) {
    // The two get() calls run each time a worker is built, so a repository or provider bound
    // without a scope could yield a different instance for each worker.
    return newInstance(appContext, params, dataManagerProvider, analyticsProvider, configurationRepositoryProvider.get(), providerProvider.get());
  }
}
