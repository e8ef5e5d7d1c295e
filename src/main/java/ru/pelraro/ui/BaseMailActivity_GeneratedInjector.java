/*
 * Hilt entry point installed in the activity component, through which the activity component
 * injects a BaseMailActivity's @Inject fields by calling injectActivity.
 */
package ru.pelraro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseMailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseMailActivity_GeneratedInjector {
  void injectActivity(BaseMailActivity baseMailActivity);
}
