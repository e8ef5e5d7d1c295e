/*
 * Entry point installed in the fragment component; Hilt_RegistrationLibverifyFragment.inject casts
 * the component to it and passes the fragment for field injection.
 */
package ru.pelraro.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegistrationLibverifyFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegistrationLibverifyFragment_GeneratedInjector {
  void injectFragment(RegistrationLibverifyFragment fragment);
}
