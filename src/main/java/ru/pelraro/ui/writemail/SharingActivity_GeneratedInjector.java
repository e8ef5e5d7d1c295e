/*
 * Declares the Hilt entry point, installed in ActivityComponent, through which dependencies are
 * injected into a SharingActivity instance.
 */
package ru.pelraro.ui.writemail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SharingActivity.class
)
public interface SharingActivity_GeneratedInjector {
  void injectSharingActivity(SharingActivity sharingActivity);
}
