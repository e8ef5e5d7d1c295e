/*
 * Fills the security settings fragment's interactor and analytics fields from providers.
 * injectMembers takes one value from each provider per call and hands it to the matching static
 * setter. Each setter assigns a package-visible field directly and can also be called on its own.
 */
package ru.pelraro.ui.fragments.settings.security;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.kaspersky.KasperskyInteractor;

@QualifierMetadata
@DaggerGenerated
public final class SecuritySettingsFragment_MembersInjector implements MembersInjector<SecuritySettingsFragment> {
  private final Provider<KasperskyInteractor> kasperskyInteractorProvider;

  private final Provider<MailAppAnalytics> analyticsProvider;

  public SecuritySettingsFragment_MembersInjector(Provider<KasperskyInteractor> kasperskyInteractorProvider,
      Provider<MailAppAnalytics> analyticsProvider) {
    this.kasperskyInteractorProvider = kasperskyInteractorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(SecuritySettingsFragment instance) {
    // The providers are queried on every injection, so whether the same objects are reused depends
    // on how those providers are scoped.
    injectKasperskyInteractor(instance, kasperskyInteractorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.settings.security.SecuritySettingsFragment.kasperskyInteractor")
  public static void injectKasperskyInteractor(SecuritySettingsFragment instance,
      KasperskyInteractor kasperskyInteractor) {
    instance.kasperskyInteractor = kasperskyInteractor;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.settings.security.SecuritySettingsFragment.analytics")
  public static void injectAnalytics(SecuritySettingsFragment instance,
      MailAppAnalytics analytics) {
    instance.analytics = analytics;
  }
}
