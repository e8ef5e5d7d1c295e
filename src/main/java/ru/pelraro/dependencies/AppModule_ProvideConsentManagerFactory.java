package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.uikit.reporter.ErrorReporter;
import ru.pelraro.util.log.Logger;

/**
 * Dagger factory that assembles a ConsentManager from five dependencies: the application Context,
 * the configuration repository, the analytics object, a Logger and an ErrorReporter. The qualifier
 * metadata records the two qualified bindings in use, Hilt's ApplicationContext and
 * ru.pelraro.dependencies.AppLogger. Each get() reads all five providers in constructor order and
 * passes the values to the static provide method, which forwards them to AppModule.INSTANCE.
 * Nothing is stored between calls.
 */
@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "ru.pelraro.dependencies.AppLogger"})
@DaggerGenerated
public final class AppModule_ProvideConsentManagerFactory implements Factory<ConsentManager> {
  private Provider<Context> contextProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<MailAppAnalytics> mailAppAnalyticsProvider;

  private Provider<Logger> loggerProvider;

  private Provider<ErrorReporter> errorReporterProvider;

  // Stores the five providers without calling them; their values are fetched only later, in get().
  public AppModule_ProvideConsentManagerFactory(Provider<Context> contextProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider, Provider<Logger> loggerProvider, Provider<ErrorReporter> errorReporterProvider) {
    this.contextProvider = contextProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.mailAppAnalyticsProvider = mailAppAnalyticsProvider;
    this.loggerProvider = loggerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  public static AppModule_ProvideConsentManagerFactory create(Provider<Context> contextProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider, Provider<Logger> loggerProvider, Provider<ErrorReporter> errorReporterProvider) {
    return new AppModule_ProvideConsentManagerFactory(contextProvider, configurationRepositoryProvider, mailAppAnalyticsProvider, loggerProvider, errorReporterProvider);
  }

  // Static entry point that works without a factory instance. The arguments reach the module
  // method unchanged and in the same order.
  public static ConsentManager provideConsentManager(Context context,
      ConfigurationRepository configurationRepository, MailAppAnalytics mailAppAnalytics,
      Logger logger, ErrorReporter errorReporter) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConsentManager(context, configurationRepository, mailAppAnalytics, logger, errorReporter));
  }

  @Override
  public ConsentManager get() {
    // Every argument is evaluated before provideConsentManager runs, so a provider that throws
    // stops the call before the module is reached.
    return provideConsentManager(contextProvider.get(), configurationRepositoryProvider.get(), mailAppAnalyticsProvider.get(), loggerProvider.get(), errorReporterProvider.get());
  }
}
