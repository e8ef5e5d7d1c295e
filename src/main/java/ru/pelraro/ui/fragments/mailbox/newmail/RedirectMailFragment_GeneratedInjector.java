/*
 * Hilt entry point installed in the fragment component. It declares the inject method through
 * which RedirectMailFragment receives its dependencies.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RedirectMailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RedirectMailFragment_GeneratedInjector {
  void inject(RedirectMailFragment redirectMailFragment);
}
