package ru.pelraro.ui.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.logic.consent.ConsentManager;

@QualifierMetadata
@DaggerGenerated
public final class InitialPrivacyAgreementDialog_MembersInjector implements MembersInjector<InitialPrivacyAgreementDialog> {
  /**
   * Writes the package-private field directly, so the field must not become private.
   */
  @InjectedFieldSignature("ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog.consentManager")
  public static void injectConsentManager(InitialPrivacyAgreementDialog instance,
      ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }
}
