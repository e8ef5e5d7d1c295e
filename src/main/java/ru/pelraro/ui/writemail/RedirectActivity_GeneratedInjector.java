/*
 * Hilt entry point in the activity component; Hilt_RedirectActivity calls it once per instance to
 * inject RedirectActivity and its inherited fields.
 */
package ru.pelraro.ui.writemail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = RedirectActivity.class
)
@GeneratedEntryPoint
public interface RedirectActivity_GeneratedInjector {
  void injectRedirectActivity(RedirectActivity redirectActivity);
}
