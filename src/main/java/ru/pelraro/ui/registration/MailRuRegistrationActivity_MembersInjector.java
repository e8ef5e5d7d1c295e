/*
 * Dagger members injector for MailRuRegistrationActivity. create wraps a Provider of Analytics,
 * and injectMembers takes a value from that provider and stores it in the activity's
 * package-private analytics field. The static injectAnalytics sets the field directly, without
 * needing an injector instance.
 */
package ru.pelraro.ui.registration;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class MailRuRegistrationActivity_MembersInjector implements MembersInjector<MailRuRegistrationActivity> {
  private final javax.inject.Provider<Analytics> analyticsProvider;

  private MailRuRegistrationActivity_MembersInjector(javax.inject.Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static dagger.MembersInjector<MailRuRegistrationActivity> create(javax.inject.Provider<Analytics> analyticsProvider) {
    return new MailRuRegistrationActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(MailRuRegistrationActivity instance) {
    // The provider is queried on every call, so whether the same Analytics instance is reused
    // depends on the scope of its binding.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.registration.MailRuRegistrationActivity.analytics")
  public static void injectAnalytics(MailRuRegistrationActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
