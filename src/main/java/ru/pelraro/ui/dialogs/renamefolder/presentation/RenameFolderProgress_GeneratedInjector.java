package ru.pelraro.ui.dialogs.renamefolder.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
@GeneratedEntryPoint
@InstallIn
public interface RenameFolderProgress_GeneratedInjector {
  void injectRenameFolderProgress(RenameFolderProgress renameFolderProgress);
}
