/*
 * Hilt entry point installed in the fragment component; the generated component implements its
 * single method to fill a ConfirmationQuestionFragment's injected fields.
 */
package ru.pelraro.registration.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConfirmationQuestionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConfirmationQuestionFragment_GeneratedInjector {
  void injectConfirmationQuestionFragment(ConfirmationQuestionFragment confirmationQuestionFragment);
}
