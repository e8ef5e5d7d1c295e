/*
 * Declares the Hilt entry point in the fragment component. The component implements it to set the
 * injected fields of an AbstractDialogAccessFragment instance.
 */
package ru.pelraro.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AbstractDialogAccessFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AbstractDialogAccessFragment_GeneratedInjector {
  void injectAbstractDialogAccessFragment(AbstractDialogAccessFragment abstractDialogAccessFragment);
}
