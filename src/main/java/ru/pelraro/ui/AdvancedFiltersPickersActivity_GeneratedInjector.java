/*
 * Hilt entry point installed in the activity component, which exposes the method that injects
 * AdvancedFiltersPickersActivity's dependencies.
 */
package ru.pelraro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AdvancedFiltersPickersActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AdvancedFiltersPickersActivity_GeneratedInjector {
  void inject(AdvancedFiltersPickersActivity advancedFiltersPickersActivity);
}
