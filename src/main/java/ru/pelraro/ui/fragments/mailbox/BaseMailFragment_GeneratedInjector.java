/*
 * Hilt entry point in the fragment component through which BaseMailFragment gets its injected
 * fields.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BaseMailFragment.class
)
public interface BaseMailFragment_GeneratedInjector {
  void injectBaseMailFragment(BaseMailFragment baseMailFragment);
}
