/*
 * Turns MailAnalytics into a CallerIdentificationAnalytics through
 * CallerIdentificationModule.provideCallerIdentificationAnalytics, resolving MailAnalytics from
 * its provider inside get(). The MailAnalytics can come from
 * BaseModule_ProvideMailAnalyticsFactory, so this factory sits one step after the application
 * Context in that chain.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.calleridentification.CallerIdentificationAnalytics;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory implements Factory<CallerIdentificationAnalytics> {
  /**
   * Unqualified, unlike the Context inputs elsewhere. The empty qualifier entry on the class
   * reflects that no input is qualified.
   */
  private Provider<MailAnalytics> mailAnalyticsProvider;

  public CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory(Provider<MailAnalytics> mailAnalyticsProvider) {
    this.mailAnalyticsProvider = mailAnalyticsProvider;
  }

  public static CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory create(Provider<MailAnalytics> mailAnalyticsProvider) {
    return new CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory(mailAnalyticsProvider);
  }

  public static CallerIdentificationAnalytics provideCallerIdentificationAnalytics(
      MailAnalytics mailAnalytics) {
    // A null from the module raises a NullPointerException before reaching callers.
    return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.INSTANCE.provideCallerIdentificationAnalytics(mailAnalytics));
  }

  @Override
  public CallerIdentificationAnalytics get() {
    return provideCallerIdentificationAnalytics(mailAnalyticsProvider.get());
  }
}
