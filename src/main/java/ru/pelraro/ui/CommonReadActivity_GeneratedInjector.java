/*
 * Hilt entry point, installed in the activity component, through which Dagger injects dependencies
 * into a CommonReadActivity.
 */
package ru.pelraro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommonReadActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CommonReadActivity_GeneratedInjector {
  void inject(CommonReadActivity commonReadActivity);
}
