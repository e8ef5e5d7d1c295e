/*
 * Dagger factory that assembles a ShrinkManager from five dependencies: a WorkScheduler, the
 * analytics object, the configuration repository, a ShrinkManagerStorage and a TimeProvider. The
 * qualifier metadata is empty, so each comes from its unqualified binding. The constructor only
 * keeps the providers. Each get() reads all five in that order and passes them to the static
 * method, which calls AppModule.INSTANCE and throws NullPointerException for a null manager.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.shrink.service.ShrinkManager;
import ru.pelraro.logic.shrink.service.ShrinkManagerStorage;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.utils.TimeProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideShrinkManagerFactory implements Factory<ShrinkManager> {
  private Provider<WorkScheduler> workSchedulerProvider;

  private Provider<MailAppAnalytics> mailAppAnalyticsProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<ShrinkManagerStorage> shrinkManagerStorageProvider;

  private Provider<TimeProvider> timeProviderProvider;

  /**
   * The provider order here matches the argument order of the module method, and create() and
   * get() use the same order.
   */
  public AppModule_ProvideShrinkManagerFactory(Provider<WorkScheduler> workSchedulerProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ShrinkManagerStorage> shrinkManagerStorageProvider, Provider<TimeProvider> timeProviderProvider) {
    this.workSchedulerProvider = workSchedulerProvider;
    this.mailAppAnalyticsProvider = mailAppAnalyticsProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.shrinkManagerStorageProvider = shrinkManagerStorageProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  public static AppModule_ProvideShrinkManagerFactory create(Provider<WorkScheduler> workSchedulerProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ShrinkManagerStorage> shrinkManagerStorageProvider, Provider<TimeProvider> timeProviderProvider) {
    return new AppModule_ProvideShrinkManagerFactory(workSchedulerProvider, mailAppAnalyticsProvider, configurationRepositoryProvider, shrinkManagerStorageProvider, timeProviderProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, bypassing the providers; the arguments
   * reach the module unchanged.
   */
  public static ShrinkManager provideShrinkManager(WorkScheduler workScheduler,
      MailAppAnalytics mailAppAnalytics, ConfigurationRepository configurationRepository,
      ShrinkManagerStorage shrinkManagerStorage, TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideShrinkManager(workScheduler, mailAppAnalytics, configurationRepository, shrinkManagerStorage, timeProvider));
  }

  @Override
  public ShrinkManager get() {
    // All five providers are resolved before the module is called, so a failure in any of them,
    // for example the storage provider, stops construction before a manager exists. No manager is
    // cached, so each get() calls the module again.
    return provideShrinkManager(workSchedulerProvider.get(), mailAppAnalyticsProvider.get(), configurationRepositoryProvider.get(), shrinkManagerStorageProvider.get(), timeProviderProvider.get());
  }
}
