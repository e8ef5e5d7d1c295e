/*
 * Hilt entry point installed in the activity component; calling its method has the component fill
 * the injectable fields of a ConfirmationActivity.
 */
package ru.pelraro.registration.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConfirmationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConfirmationActivity_GeneratedInjector {
  void injectConfirmationActivity(ConfirmationActivity confirmationActivity);
}
