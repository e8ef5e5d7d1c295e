/*
 * Assigns dependencies to RegistrationLibverifyFragment fields. There is one static helper per
 * field, and each writes the given value straight into that field. The fields must therefore be
 * reachable from this package. Each InjectedFieldSignature names the exact field its helper
 * writes.
 */
package ru.pelraro.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.auth.universal.esia.UserCancelEsiaAuthDelegate;

@QualifierMetadata
@DaggerGenerated
public final class RegistrationLibverifyFragment_MembersInjector implements MembersInjector<RegistrationLibverifyFragment> {
  @Override
  public void injectMembers(RegistrationLibverifyFragment instance) {
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.RegistrationLibverifyFragment.analytics")
  public static void injectAnalytics(RegistrationLibverifyFragment instance,
      MailAppAnalytics analytics) {
    // A plain assignment with no null check; a later call replaces the value.
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.RegistrationLibverifyFragment.esiaAuthDelegate")
  public static void injectEsiaAuthDelegate(RegistrationLibverifyFragment instance,
      UserCancelEsiaAuthDelegate esiaAuthDelegate) {
    instance.esiaAuthDelegate = esiaAuthDelegate;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.RegistrationLibverifyFragment.configurationRepository")
  public static void injectConfigurationRepository(RegistrationLibverifyFragment instance,
      ConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }
}
