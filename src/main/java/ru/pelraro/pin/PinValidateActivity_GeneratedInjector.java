/*
 * Declares the Hilt entry point in the activity component through which a PinValidateActivity
 * receives its injected fields.
 */
package ru.pelraro.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PinValidateActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface PinValidateActivity_GeneratedInjector {
  void inject(PinValidateActivity activity);
}
