/*
 * Hilt entry point on ActivityComponent. Hilt_MailRuRegistrationActivity casts its component to
 * this interface and calls inject to fill the activity's @Inject fields, here analytics.
 */
package ru.pelraro.ui.registration;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MailRuRegistrationActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MailRuRegistrationActivity_GeneratedInjector {
  void inject(MailRuRegistrationActivity mailRuRegistrationActivity);
}
