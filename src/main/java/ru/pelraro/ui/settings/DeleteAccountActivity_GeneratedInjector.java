/*
 * Hilt entry point installed in the activity component. Its single method injects a
 * DeleteAccountActivity's dependencies and is called from Hilt_DeleteAccountActivity.inject.
 */
package ru.pelraro.ui.settings;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DeleteAccountActivity.class
)
@GeneratedEntryPoint
public interface DeleteAccountActivity_GeneratedInjector {
  void injectDeleteAccount(DeleteAccountActivity deleteAccount);
}
