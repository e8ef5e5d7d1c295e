/*
 * Builds RestoreAuthManagerImpl for Dagger from four dependency providers. Each get() asks every
 * provider for a value and passes them to the constructor through newInstance. A new
 * RestoreAuthManagerImpl is made on every call, and no instance is cached here.
 */
package ru.pelraro.auth.consumer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestoreAuthManagerImpl_Factory implements Factory<RestoreAuthManagerImpl> {
  /**
   * Each provider is read on every get() call rather than once, so whatever scoping it applies
   * decides whether dependencies are shared.
   */
  private Provider<AccountManagerWrapper> wrapperProvider;

  private Provider<DataManager> managerProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  private Provider<ConfigurationRepository> repositoryProvider;

  public RestoreAuthManagerImpl_Factory(Provider<AccountManagerWrapper> wrapperProvider, Provider<DataManager> managerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> repositoryProvider) {
    this.wrapperProvider = wrapperProvider;
    this.managerProvider = managerProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static RestoreAuthManagerImpl_Factory create(Provider<AccountManagerWrapper> wrapperProvider, Provider<DataManager> managerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> repositoryProvider) {
    return new RestoreAuthManagerImpl_Factory(wrapperProvider, managerProvider, analyticsProvider, repositoryProvider);
  }

  /**
   * Builds the object from dependencies already resolved, skipping the providers; argument order
   * must match the RestoreAuthManagerImpl constructor.
   */
  public static RestoreAuthManagerImpl newInstance(AccountManagerWrapper wrapper,
      DataManager manager, MailAppAnalytics analytics, ConfigurationRepository repository) {
    return new RestoreAuthManagerImpl(wrapper, manager, analytics, repository);
  }

  @Override
  public RestoreAuthManagerImpl get() {
    // Providers are queried in the order wrapper, manager, analytics, repository, once each per
    // get() call.
    return newInstance(wrapperProvider.get(), managerProvider.get(), analyticsProvider.get(), repositoryProvider.get());
  }
}
