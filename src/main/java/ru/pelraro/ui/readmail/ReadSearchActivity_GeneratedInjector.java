/*
 * Entry point in the activity component that Hilt_ReadSearchActivity uses to inject the fields of
 * a ReadSearchActivity instance.
 */
package ru.pelraro.ui.readmail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = ReadSearchActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ReadSearchActivity_GeneratedInjector {
   void inject(ReadSearchActivity activity);
}
