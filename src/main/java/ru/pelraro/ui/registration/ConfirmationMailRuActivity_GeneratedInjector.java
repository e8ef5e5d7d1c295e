/*
 * Hilt entry point on ActivityComponent whose inject method fills a ConfirmationMailRuActivity's
 * @Inject members. Hilt_ConfirmationMailRuActivity reaches it by casting the result of
 * generatedComponent() to this interface.
 */
package ru.pelraro.ui.registration;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConfirmationMailRuActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface ConfirmationMailRuActivity_GeneratedInjector {
  void inject(ConfirmationMailRuActivity confirmationMailRuActivity);
}
