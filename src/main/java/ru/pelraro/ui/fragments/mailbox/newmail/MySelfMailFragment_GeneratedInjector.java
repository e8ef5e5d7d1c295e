/*
 * Hilt entry point installed in the fragment component. It declares the inject method through
 * which MySelfMailFragment receives its dependencies.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MySelfMailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MySelfMailFragment_GeneratedInjector {
  void inject(MySelfMailFragment mySelfMailFragment);
}
