/*
 * Dagger factory that builds OkTracerAppStartup from a configuration repository and a data
 * manager. The constructor and create only store the providers. get reads both providers,
 * configuration first, and hands the values to the static newInstance, which invokes the
 * constructor.
 */
package ru.pelraro.setup.action;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OkTracerAppStartup_Factory implements Factory<OkTracerAppStartup> {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<DataManager> dataManagerProvider;

  public OkTracerAppStartup_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<DataManager> dataManagerProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static OkTracerAppStartup_Factory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<DataManager> dataManagerProvider) {
    return new OkTracerAppStartup_Factory(configurationRepositoryProvider, dataManagerProvider);
  }

  @Override
  public OkTracerAppStartup get() {
    // Dependencies are resolved on every call rather than once, and each call returns a new
    // OkTracerAppStartup.
    return newInstance(configurationRepositoryProvider.get(), dataManagerProvider.get());
  }

  public static OkTracerAppStartup newInstance(
      ConfigurationRepository configurationRepository, DataManager dataManager) {
    return new OkTracerAppStartup(configurationRepository, dataManager);
  }
}
