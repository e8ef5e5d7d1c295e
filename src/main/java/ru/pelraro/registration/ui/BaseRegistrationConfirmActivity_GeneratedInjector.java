/*
 * Hilt entry point in the activity component, used by the generated code to inject a
 * BaseRegistrationConfirmActivity; its one method takes the activity whose fields are to be
 * filled.
 */
package ru.pelraro.registration.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseRegistrationConfirmActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface BaseRegistrationConfirmActivity_GeneratedInjector {
  void injectBaseRegistrationConfirmActivity(
      BaseRegistrationConfirmActivity baseRegistrationConfirmActivity);
}
