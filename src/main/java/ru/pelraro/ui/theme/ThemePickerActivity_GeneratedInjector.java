/*
 * Declares the entry point, installed in the activity component, through which
 * Hilt_ThemePickerActivity.inject injects a ThemePickerActivity instance.
 */
package ru.pelraro.ui.theme;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThemePickerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ThemePickerActivity_GeneratedInjector {
  /**
   * Injects dependencies into the given activity.
   */
  void injectActivity(ThemePickerActivity arg0);
}
