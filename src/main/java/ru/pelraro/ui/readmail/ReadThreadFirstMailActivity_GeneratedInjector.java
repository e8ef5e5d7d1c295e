/*
 * Entry point in the activity component through which Hilt_ReadThreadFirstMailActivity injects the
 * fields of a ReadThreadFirstMailActivity instance.
 */
package ru.pelraro.ui.readmail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = ReadThreadFirstMailActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ReadThreadFirstMailActivity_GeneratedInjector {
   void inject(ReadThreadFirstMailActivity activity);
}
