/*
 * Entry point in the activity component that Hilt_ReadAnalyticsActivity uses to inject the fields
 * of a ReadAnalyticsActivity instance.
 */
package ru.pelraro.ui.readmail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = ReadAnalyticsActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ReadAnalyticsActivity_GeneratedInjector {
   void inject(ReadAnalyticsActivity activity);
}
