/*
 * Dagger factory that builds an EmailsActionAnalyticsHandler from three providers: analytics, a
 * coroutine scope and a coroutine dispatcher. The injector calls create with the providers, then
 * get for each instance it needs. The static newInstance builds a handler directly from values.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import ru.pelraro.analytics.MailAppAnalytics;

/**
 * The qualifier metadata names the DefaultDispatcher qualifier, so the dispatcher provider is
 * resolved under that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.DefaultDispatcher")
@DaggerGenerated
public final class EmailsActionAnalyticsHandler_Factory implements Factory<EmailsActionAnalyticsHandler> {
  /**
   * These three providers are read on each get() call, not once at construction.
   */
  private Provider<MailAppAnalytics> analyticsProvider;

  private Provider<CoroutineScope> scopeProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  public EmailsActionAnalyticsHandler_Factory(Provider<MailAppAnalytics> analyticsProvider, Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.analyticsProvider = analyticsProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static EmailsActionAnalyticsHandler_Factory create(Provider<MailAppAnalytics> analyticsProvider, Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new EmailsActionAnalyticsHandler_Factory(analyticsProvider, scopeProvider, dispatcherProvider);
  }

  /**
   * Each call asks all three providers for their values and builds a new handler; nothing is
   * cached here.
   */
  @Override
  public EmailsActionAnalyticsHandler get() {
    return newInstance(analyticsProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  public static EmailsActionAnalyticsHandler newInstance(MailAppAnalytics analytics,
      CoroutineScope scope, CoroutineDispatcher dispatcher) {
    return new EmailsActionAnalyticsHandler(analytics, scope, dispatcher);
  }
}
