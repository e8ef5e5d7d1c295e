package ru.pelraro.registration.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt injects ConfirmationCodeFragment.
 */
@OriginatingElement(
    topLevelClass = ConfirmationCodeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConfirmationCodeFragment_GeneratedInjector {
  void injectConfirmationCodeFragment(ConfirmationCodeFragment confirmationCodeFragment);
}
