/*
 * A Hilt entry point installed in FragmentComponent. Hilt_CleanFolderDialog.inject casts its
 * component to this type and calls inject to fill the dialog's fields.
 */
package ru.pelraro.ui.dialogs.cleanfolder.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CleanFolderDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CleanFolderDialog_GeneratedInjector {
  void inject(CleanFolderDialog cleanFolderDialog);
}
