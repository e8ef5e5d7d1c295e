/*
 * Assembles a NoAuthHandler from nine collaborators: the application Context, MailAppAnalytics,
 * RequestArbiter, DataManager, AccountManagerWrapper, ConfigurationRepository, ManualAuthResolver,
 * Analytics and CommandAuthManager. Each comes from its own provider, and all are passed in that
 * order to AuthServiceModule.provideNoAuthHandler. The constructor (or create) fixes the module
 * and the nine providers, and get() resolves them on every call. The static provideNoAuthHandler
 * takes already-built instances. ManualAuthResolver, CommandAuthManager and
 * ConfigurationRepository also have factories in this package, which the graph can pass in here as
 * providers.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.processors.auth.ManualAuthResolver;
import ru.pelraro.logic.processors.auth.NoAuthHandler;
import ru.pelraro.serverapi.Analytics;
import ru.pelraro.serverapi.CommandAuthManager;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthServiceModule_ProvideNoAuthHandlerFactory implements Factory<NoAuthHandler> {
  /**
   * The module whose provideNoAuthHandler get() invokes. It is an instance, unlike the modules the
   * view-model factories reach through a static INSTANCE.
   */
  private AuthServiceModule module;

  private Provider<Context> contextProvider;

  private Provider<MailAppAnalytics> mailAppAnalyticsProvider;

  private Provider<RequestArbiter> requestArbiterProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<AccountManagerWrapper> accountManagerWrapperProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<ManualAuthResolver> manualAuthResolverProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<CommandAuthManager> commandAuthManagerProvider;

  /**
   * The providers are taken in exactly the order get() later passes their values to the module.
   * All nine types differ, so a misordered call here or to create fails to compile rather than
   * wiring the wrong dependency.
   */
  public AuthServiceModule_ProvideNoAuthHandlerFactory(AuthServiceModule module, Provider<Context> contextProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider, Provider<RequestArbiter> requestArbiterProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerWrapperProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ManualAuthResolver> manualAuthResolverProvider, Provider<Analytics> analyticsProvider, Provider<CommandAuthManager> commandAuthManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mailAppAnalyticsProvider = mailAppAnalyticsProvider;
    this.requestArbiterProvider = requestArbiterProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.accountManagerWrapperProvider = accountManagerWrapperProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.manualAuthResolverProvider = manualAuthResolverProvider;
    this.analyticsProvider = analyticsProvider;
    this.commandAuthManagerProvider = commandAuthManagerProvider;
  }

  public static AuthServiceModule_ProvideNoAuthHandlerFactory create(AuthServiceModule module, Provider<Context> contextProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider, Provider<RequestArbiter> requestArbiterProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerWrapperProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ManualAuthResolver> manualAuthResolverProvider, Provider<Analytics> analyticsProvider, Provider<CommandAuthManager> commandAuthManagerProvider) {
    return new AuthServiceModule_ProvideNoAuthHandlerFactory(module, contextProvider, mailAppAnalyticsProvider, requestArbiterProvider, dataManagerProvider, accountManagerWrapperProvider, configurationRepositoryProvider, manualAuthResolverProvider, analyticsProvider, commandAuthManagerProvider);
  }

  @Override
  public NoAuthHandler get() {
    // The nine providers are queried left to right, and an exception from any of them stops the
    // chain before the module is called. A null handler from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNoAuthHandler(contextProvider.get(), mailAppAnalyticsProvider.get(), requestArbiterProvider.get(), dataManagerProvider.get(), accountManagerWrapperProvider.get(), configurationRepositoryProvider.get(), manualAuthResolverProvider.get(), analyticsProvider.get(), commandAuthManagerProvider.get()));
  }

  public static NoAuthHandler provideNoAuthHandler(AuthServiceModule module, Context context,
      MailAppAnalytics mailAppAnalytics, RequestArbiter requestArbiter, DataManager dataManager,
      AccountManagerWrapper accountManagerWrapper,
      ConfigurationRepository configurationRepository, ManualAuthResolver manualAuthResolver,
      Analytics analytics, CommandAuthManager commandAuthManager) {
    // For callers already holding all nine instances: no provider is queried, but the null check
    // still applies.
    return Preconditions.checkNotNullFromProvides(module.provideNoAuthHandler(context, mailAppAnalytics, requestArbiter, dataManager, accountManagerWrapper, configurationRepository, manualAuthResolver, analytics, commandAuthManager));
  }
}
