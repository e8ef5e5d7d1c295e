/*
 * Hilt entry point in the fragment component through which Hilt injects the dependencies of
 * FilledMailFragment.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FilledMailFragment.class
)
@GeneratedEntryPoint
public interface FilledMailFragment_GeneratedInjector {
  void inject(FilledMailFragment fragment);
}
