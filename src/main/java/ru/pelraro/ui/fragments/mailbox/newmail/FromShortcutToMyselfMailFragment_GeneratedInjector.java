/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * FromShortcutToMyselfMailFragment is injected. Hilt_FromShortcutToMyselfMailFragment calls
 * injectFragment from its inject method.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FromShortcutToMyselfMailFragment.class
)
@GeneratedEntryPoint
public interface FromShortcutToMyselfMailFragment_GeneratedInjector {
  void injectFragment(FromShortcutToMyselfMailFragment fragment);
}
