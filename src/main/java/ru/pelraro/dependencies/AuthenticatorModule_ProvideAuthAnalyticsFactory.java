package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.auth.Analytics;

/**
 * Factory for the ru.pelraro.auth Analytics type, not the ru.pelraro.serverapi one. It needs the
 * AuthenticatorModule instance held in module to be set.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthenticatorModule_ProvideAuthAnalyticsFactory implements Factory<Analytics> {
  private AuthenticatorModule module;

  private Provider<MailAnalytics> mailAnalyticsProvider;

  private Provider<MailAppAnalytics> mailAppAnalyticsProvider;

  public AuthenticatorModule_ProvideAuthAnalyticsFactory(AuthenticatorModule module, Provider<MailAnalytics> mailAnalyticsProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider) {
    this.module = module;
    this.mailAnalyticsProvider = mailAnalyticsProvider;
    this.mailAppAnalyticsProvider = mailAppAnalyticsProvider;
  }

  public static AuthenticatorModule_ProvideAuthAnalyticsFactory create(AuthenticatorModule module, Provider<MailAnalytics> mailAnalyticsProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider) {
    return new AuthenticatorModule_ProvideAuthAnalyticsFactory(module, mailAnalyticsProvider, mailAppAnalyticsProvider);
  }

  @Override
  public Analytics get() {
    // The call goes to provideAuthAnalytics, not to a method named like this factory.
    // MailAnalytics is passed before MailAppAnalytics.
    return Preconditions.checkNotNullFromProvides(module.provideAuthAnalytics(mailAnalyticsProvider.get(), mailAppAnalyticsProvider.get()));
  }

  /**
   * Static path named provideAuthAnalytics that still calls the module's
   * provideAuthAnalytics.
   */
  public static Analytics provideAuthAnalytics(AuthenticatorModule module,
      MailAnalytics mailAnalytics, MailAppAnalytics mailAppAnalytics) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthAnalytics(mailAnalytics, mailAppAnalytics));
  }
}
