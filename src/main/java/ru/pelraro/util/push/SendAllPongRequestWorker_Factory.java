/*
 * Builds SendAllPongRequestWorker instances by joining the context and WorkerParameters supplied
 * at run time with four dependency providers stored by the constructor. get resolves only the
 * safety dependencies provider when the worker is built. The DataManager, analytics and
 * configuration repository providers reach the worker unresolved, so the worker itself decides
 * when to fetch them. SendPongWorker_Factory differs here, because it resolves the configuration
 * repository before construction.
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
public final class SendAllPongRequestWorker_Factory {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MailAppAnalytics> analyticsProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<SafetyDependenciesProvider> providerProvider;

  public SendAllPongRequestWorker_Factory(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SafetyDependenciesProvider> providerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.providerProvider = providerProvider;
  }

  public static SendAllPongRequestWorker_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SafetyDependenciesProvider> providerProvider) {
    return new SendAllPongRequestWorker_Factory(dataManagerProvider, analyticsProvider, configurationRepositoryProvider, providerProvider);
  }

  /**
   * Unlike the matching method in SendPongWorker_Factory, this one takes the configuration
   * repository as a Provider, so it must stay in step with the worker constructor's parameter
   * types.
   */
  public static SendAllPongRequestWorker newInstance(Context appContext, WorkerParameters params,
      Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      SafetyDependenciesProvider provider) {
    return new SendAllPongRequestWorker(appContext, params, dataManagerProvider, analyticsProvider, configurationRepositoryProvider, provider);
  }

  public SendAllPongRequestWorker get(Context appContext, WorkerParameters params) {
    // providerProvider.get() is evaluated on every call, so each worker gets the value current at
    // build time, while the other three providers are handed over as they are.
    return newInstance(appContext, params, dataManagerProvider, analyticsProvider, configurationRepositoryProvider, providerProvider.get());
  }
}
