package ru.pelraro.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface FoldersSettingsActivity_GeneratedInjector {
  /**
   * Called once from Hilt_FoldersSettingsActivity.inject to inject the activity.
   */
  void injectFoldersSettings(FoldersSettingsActivity foldersSettings);
}
