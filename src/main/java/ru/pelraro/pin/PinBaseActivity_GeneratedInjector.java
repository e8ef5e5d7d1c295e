/*
 * Declares the Hilt entry point, installed in the activity component, through which a
 * PinBaseActivity has its fields injected.
 */
package ru.pelraro.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PinBaseActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface PinBaseActivity_GeneratedInjector {
  void inject(PinBaseActivity activity);
}
