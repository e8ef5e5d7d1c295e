/*
 * Hilt entry point installed in the activity component. Its single method injects a
 * FoldersSettingsActivity's dependencies, and Hilt_FoldersSettingsActivity.inject calls it.
 */
package ru.pelraro.ui.settings;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FoldersSettingsActivity.class
)
@GeneratedEntryPoint
public interface FoldersSettingsActivity_GeneratedInjector {
  void injectFoldersSettings(FoldersSettingsActivity foldersSettings);
}
