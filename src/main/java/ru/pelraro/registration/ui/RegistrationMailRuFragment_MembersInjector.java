/*
 * Fills in RegistrationMailRuFragment's Analytics dependencies for Dagger. injectMembers first
 * sets the base fragment's field through AbstractRegistrationFragment_MembersInjector, then this
 * class's own analytics field, each from its own Provider. get() is called once on each provider
 * per injection, so the two fields may hold separate instances.
 */
package ru.pelraro.registration.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

@DaggerGenerated
@QualifierMetadata
public final class RegistrationMailRuFragment_MembersInjector implements MembersInjector<RegistrationMailRuFragment> {
  /**
   * Source for the field declared in AbstractRegistrationFragment.
   */
  private final Provider<Analytics> analyticAndAnalyticsProvider;

  private final Provider<Analytics> analyticsProvider;
  public RegistrationMailRuFragment_MembersInjector(
      Provider<Analytics> analyticAndAnalyticsProvider, Provider<Analytics> analyticsProvider) {
    this.analyticAndAnalyticsProvider = analyticAndAnalyticsProvider;

    this.analyticsProvider = analyticsProvider;
  }

  public void injectMembers(RegistrationMailRuFragment instance) {
    ru.pelraro.registration.ui.AbstractRegistrationFragment_MembersInjector.injectAnalytics(instance, analyticAndAnalyticsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static MembersInjector<RegistrationMailRuFragment> create(
      Provider<Analytics> analyticAndAnalyticsProvider, Provider<Analytics> analyticsProvider) {
    return new RegistrationMailRuFragment_MembersInjector(analyticAndAnalyticsProvider, analyticsProvider);}

  /**
   * Static entry point that writes the package-visible field directly.
   */
  @InjectedFieldSignature("ru.pelraro.registration.ui.RegistrationMailRuFragment.analytics")
  public static void injectAnalytics(RegistrationMailRuFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
