/*
 * Declares the entry point, installed in the fragment component, that
 * Hilt_RegistrationTabsFragment.inject casts its component to in order to fill a
 * RegistrationTabsFragment's members.
 */
package ru.pelraro.ui.fragments.regtabs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegistrationTabsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegistrationTabsFragment_GeneratedInjector {
  void injectRegistrationTabsFragment(RegistrationTabsFragment registrationTabsFragment);
}
