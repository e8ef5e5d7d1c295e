/*
 * Hilt entry point in the activity component; Hilt_ForwardActivity calls it once per instance to
 * inject ForwardActivity along with its inherited fields.
 */
package ru.pelraro.ui.writemail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ForwardActivity.class
)
@GeneratedEntryPoint
public interface ForwardActivity_GeneratedInjector {
  void injectForwardActivity(ForwardActivity forwardActivity);
}
