/*
 * Declares the Hilt entry point in the fragment component. The component implements it to set the
 * injected fields of a FoldersSettingsFragment instance.
 */
package ru.pelraro.ui.folder.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FoldersSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FoldersSettingsFragment_GeneratedInjector {
  void injectFoldersSettingsFragment(FoldersSettingsFragment foldersSettingsFragment);
}
