/*
 * Fills NotificationPermissionActivity's analytics field. create() wraps a provider, and
 * injectMembers takes a MailAppAnalytics from it and writes it through injectAnalytics.
 */
package ru.pelraro.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.analytics.MailAppAnalytics;

@QualifierMetadata
@DaggerGenerated
public final class NotificationPermissionActivity_MembersInjector implements MembersInjector<NotificationPermissionActivity> {
  private final javax.inject.Provider<MailAppAnalytics> analyticsProvider;

  /**
   * Private, so instances come only from create().
   */
  private NotificationPermissionActivity_MembersInjector(javax.inject.Provider<MailAppAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static dagger.MembersInjector<NotificationPermissionActivity> create(javax.inject.Provider<MailAppAnalytics> analyticsProvider) {
    return new NotificationPermissionActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(NotificationPermissionActivity instance) {
    // The provider is asked on every injection, so whether instances are shared depends on its
    // binding.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.NotificationPermissionActivity.analytics")
  public static void injectAnalytics(NotificationPermissionActivity instance, MailAppAnalytics analytics) {
    instance.analytics = analytics;
  }
}
