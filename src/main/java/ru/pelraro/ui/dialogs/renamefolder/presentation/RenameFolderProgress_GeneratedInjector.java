/*
 * Entry point installed in FragmentComponent that Hilt_RenameFolderProgress.inject() calls to have
 * the RenameFolderProgress instance's fields injected.
 */
package ru.pelraro.ui.dialogs.renamefolder.presentation;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RenameFolderProgress.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RenameFolderProgress_GeneratedInjector {
  void injectRenameFolderProgress(RenameFolderProgress renameFolderProgress);
}
