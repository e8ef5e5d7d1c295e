/*
 * Fills the analytics and configRepository fields of NotificationPermissionFragment from
 * providers. injectMembers asks each provider for a value on every call, analytics first and then
 * the configuration repository. The static setters assign the fields directly, so those fields
 * must be visible from this package.
 */
package ru.pelraro.ui.fragments.tutorial.permissions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;

@DaggerGenerated
@QualifierMetadata
public final class NotificationPermissionFragment_MembersInjector implements MembersInjector<NotificationPermissionFragment> {
  /**
   * Whether each get() returns a new or a shared instance depends on how the binding is scoped.
   */
  private final Provider<MailAppAnalytics> analyticsProvider;

  private final Provider<ConfigurationRepository> configRepositoryProvider;

  public NotificationPermissionFragment_MembersInjector(
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<ConfigurationRepository> configRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public void injectMembers(NotificationPermissionFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  /**
   * The annotation names the target field by its fully qualified name, so the string must match
   * the field's actual name.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.tutorial.permissions.NotificationPermissionFragment.analytics")
  public static void injectAnalytics(NotificationPermissionFragment instance,
      MailAppAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.tutorial.permissions.NotificationPermissionFragment.configRepository")
  public static void injectConfigRepository(NotificationPermissionFragment instance,
      ConfigurationRepository configurationRepository) {
    instance.configRepository = configurationRepository;
  }
}
