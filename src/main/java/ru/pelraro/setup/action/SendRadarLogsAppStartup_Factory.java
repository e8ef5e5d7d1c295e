/*
 * Dagger factory for SendRadarLogsAppStartup, taking a configuration repository and a work
 * scheduler. The constructor and create only keep the providers. get resolves them, configuration
 * first, and passes the values through the static newInstance to the constructor.
 */
package ru.pelraro.setup.action;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.march.internal.work.WorkScheduler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SendRadarLogsAppStartup_Factory implements Factory<SendRadarLogsAppStartup> {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<WorkScheduler> workSchedulerProvider;

  public SendRadarLogsAppStartup_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<WorkScheduler> workSchedulerProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  public static SendRadarLogsAppStartup_Factory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<WorkScheduler> workSchedulerProvider) {
    return new SendRadarLogsAppStartup_Factory(configurationRepositoryProvider, workSchedulerProvider);
  }

  @Override
  public SendRadarLogsAppStartup get() {
    // The providers are read lazily, here rather than in create, and each call builds a separate
    // SendRadarLogsAppStartup.
    return newInstance(configurationRepositoryProvider.get(), workSchedulerProvider.get());
  }

  public static SendRadarLogsAppStartup newInstance(
      ConfigurationRepository configurationRepository, WorkScheduler workScheduler) {
    return new SendRadarLogsAppStartup(configurationRepository, workScheduler);
  }
}
