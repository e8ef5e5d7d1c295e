/*
 * Declares the entry point through which the fragment component injects dependencies into a
 * CreateFolderProgress instance. It is installed in FragmentComponent, so injection happens in a
 * fragment's scope.
 */
package ru.pelraro.ui.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CreateFolderProgress.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CreateFolderProgress_GeneratedInjector {
  void injectCreateFolderProgress(CreateFolderProgress createFolderProgress);
}
