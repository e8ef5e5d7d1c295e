/*
 * Declares the Hilt entry point in the activity component whose inject method hands a
 * PinChangeActivity over for field injection.
 */
package ru.pelraro.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PinChangeActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface PinChangeActivity_GeneratedInjector {
  void inject(PinChangeActivity activity);
}
