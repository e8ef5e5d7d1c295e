/*
 * Hilt entry point, installed in the fragment component, whose single method injects dependencies
 * into a ForwardMailFragment instance.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ForwardMailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ForwardMailFragment_GeneratedInjector {
  void injectForwardMailFragment(ForwardMailFragment forwardMailFragment);
}
