/*
 * Hilt entry point, installed in the fragment component, through which the generated code injects
 * an AbstractRegistrationFragment's dependencies; its single method takes the fragment whose
 * fields are to be filled.
 */
package ru.pelraro.registration.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AbstractRegistrationFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface AbstractRegistrationFragment_GeneratedInjector {
  void injectAbstractRegistrationFragment(AbstractRegistrationFragment abstractRegistrationFragment);
}
