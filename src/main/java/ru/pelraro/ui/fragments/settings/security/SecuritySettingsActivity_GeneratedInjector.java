/*
 * A Hilt entry point installed in the activity component, exposing the one method the activity
 * base class calls to inject the security settings activity.
 */
package ru.pelraro.ui.fragments.settings.security;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SecuritySettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SecuritySettingsActivity_GeneratedInjector {
  void injectActivity(SecuritySettingsActivity unused);
}
