package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.calls.CallsAnalytics;

/**
 * Factory that adapts MailAnalytics into CallsAnalytics through CallsModule. It keeps no state
 * between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallsModule_ProvideCallsAnalyticsFactory implements Factory<CallsAnalytics> {
  private Provider<MailAnalytics> analyticsProvider;

  public CallsModule_ProvideCallsAnalyticsFactory(Provider<MailAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static CallsModule_ProvideCallsAnalyticsFactory create(Provider<MailAnalytics> analyticsProvider) {
    return new CallsModule_ProvideCallsAnalyticsFactory(analyticsProvider);
  }

  @Override
  public CallsAnalytics get() {
    // The analytics provider is read on every invocation.
    return provideCallsAnalytics(analyticsProvider.get());
  }

  /**
   * The static method is named provideCallsAnalytics while the class name says ProviderAnalytics.
   * Callers reference the static name.
   */
  public static CallsAnalytics provideCallsAnalytics(MailAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideCallsAnalytics(analytics));
  }
}
