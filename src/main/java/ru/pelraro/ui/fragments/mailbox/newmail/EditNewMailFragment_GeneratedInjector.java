/*
 * Hilt entry point installed in the fragment component; its single `inject` method delivers
 * dependencies into an `EditNewMailFragment` instance.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EditNewMailFragment.class
)
public interface EditNewMailFragment_GeneratedInjector {
  void inject(EditNewMailFragment fragment);
}
