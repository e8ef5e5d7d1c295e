/*
 * Hilt entry point installed in the activity component, whose single method injects dependencies
 * into a TwoPanelActivity instance.
 */
package ru.pelraro.ui;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = TwoPanelActivity.class
)
@GeneratedEntryPoint
public interface TwoPanelActivity_GeneratedInjector {
  void injectTwoPanelActivity(TwoPanelActivity TwoPanelActivity);
}
