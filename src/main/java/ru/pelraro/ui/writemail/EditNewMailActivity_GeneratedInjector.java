/*
 * Hilt entry point installed in the activity component; Hilt_EditNewMailActivity casts its
 * component to this interface and calls the method once, injecting EditNewMailActivity together
 * with its inherited fields.
 */
package ru.pelraro.ui.writemail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = EditNewMailActivity.class
)
@GeneratedEntryPoint
public interface EditNewMailActivity_GeneratedInjector {
  void injectEditNewMailActivity(EditNewMailActivity editNewMailActivity);
}
