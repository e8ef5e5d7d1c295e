/*
 * Hilt entry point in the activity component; Hilt_FilledMailActivity calls it once per instance
 * to inject FilledMailActivity and the fields it inherits.
 */
package ru.pelraro.ui.writemail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FilledMailActivity.class
)
@GeneratedEntryPoint
public interface FilledMailActivity_GeneratedInjector {
  void injectFilledMailActivity(FilledMailActivity filledMailActivity);
}
