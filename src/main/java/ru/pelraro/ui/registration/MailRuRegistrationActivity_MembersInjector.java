package ru.pelraro.ui.registration;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class MailRuRegistrationActivity_MembersInjector implements MembersInjector<MailRuRegistrationActivity> {
  /**
   * Writes the package-private field directly, so analytics must stay non-private.
   */
  @InjectedFieldSignature
  public static void injectAnalytics(MailRuRegistrationActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
