/*
 * Hilt entry point, installed in FragmentComponent, through which the component injects the
 * dialog's @Inject fields.
 */
package ru.pelraro.ui.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InitialPrivacyAgreementDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InitialPrivacyAgreementDialog_GeneratedInjector {
  void injectInitialPrivacyAgreementDialog(InitialPrivacyAgreementDialog initialPrivacyAgreementDialog);
}
