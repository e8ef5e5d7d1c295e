/*
 * Dagger factory that creates InstalledPackagesCheckAppStartup from a configuration repository and
 * a work scheduler. create and the constructor only keep the two providers. get resolves them,
 * configuration first, and forwards the values to newInstance, which calls the constructor.
 * newInstance is static, so the object can also be built from ready values.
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
public final class InstalledPackagesCheckAppStartup_Factory implements Factory<InstalledPackagesCheckAppStartup> {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<WorkScheduler> workSchedulerProvider;

  public InstalledPackagesCheckAppStartup_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<WorkScheduler> workSchedulerProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  public static InstalledPackagesCheckAppStartup_Factory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<WorkScheduler> workSchedulerProvider) {
    return new InstalledPackagesCheckAppStartup_Factory(configurationRepositoryProvider, workSchedulerProvider);
  }

  @Override
  public InstalledPackagesCheckAppStartup get() {
    // No instance is cached here, so two get calls give two distinct objects. The scheduler and
    // repository may still be shared, depending on their own bindings.
    return newInstance(configurationRepositoryProvider.get(), workSchedulerProvider.get());
  }

  public static InstalledPackagesCheckAppStartup newInstance(
      ConfigurationRepository configurationRepository, WorkScheduler workScheduler) {
    return new InstalledPackagesCheckAppStartup(configurationRepository, workScheduler);
  }
}
