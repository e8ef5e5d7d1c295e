/*
 * A Hilt entry point installed in the fragment component, exposing the one method the fragment
 * base class calls to inject the security settings fragment.
 */
package ru.pelraro.ui.fragments.settings.security;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SecuritySettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SecuritySettingsFragment_GeneratedInjector {
  void injectFragment(SecuritySettingsFragment unused);
}
