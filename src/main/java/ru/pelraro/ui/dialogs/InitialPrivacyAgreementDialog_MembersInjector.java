/*
 * Dagger members injector for the dialog. It keeps a ConsentManager provider and, on
 * injectMembers, takes one instance from it and stores it in the dialog's consentManager field.
 * The static injectConsentManager does the plain assignment, which needs that field to be
 * reachable from this package rather than private. get is called on each injection, so the
 * binding's scope decides whether instances are shared.
 */
package ru.pelraro.ui.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import ru.pelraro.logic.consent.ConsentManager;

@QualifierMetadata
@DaggerGenerated
public final class InitialPrivacyAgreementDialog_MembersInjector implements MembersInjector<InitialPrivacyAgreementDialog> {
  private final Provider<ConsentManager> consentManagerProvider;

  public InitialPrivacyAgreementDialog_MembersInjector(Provider<ConsentManager> consentManagerProvider) {
    this.consentManagerProvider = consentManagerProvider;
  }

  public static MembersInjector<InitialPrivacyAgreementDialog> create(
      Provider<ConsentManager> consentManagerProvider) {
    return new InitialPrivacyAgreementDialog_MembersInjector(consentManagerProvider);
  }

  @Override
  public void injectMembers(InitialPrivacyAgreementDialog instance) {
    // One provider lookup per dialog instance injected.
    injectConsentManager(instance, consentManagerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog.consentManager")
  public static void injectConsentManager(InitialPrivacyAgreementDialog instance,
      ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }
}
