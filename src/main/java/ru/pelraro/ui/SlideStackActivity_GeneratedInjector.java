/*
 * A Hilt entry point in ActivityComponent with one method that injects the fields of
 * SlideStackActivity.
 */
package ru.pelraro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({
    ActivityComponent.class
})
@OriginatingElement(
    topLevelClass = SlideStackActivity.class
)
@GeneratedEntryPoint
public interface SlideStackActivity_GeneratedInjector {
  void injectSlideStackActivity(SlideStackActivity slideStackActivity);
}
