/*
 * Hilt entry point in the activity component; Hilt_MailToMySelfActivity calls it once per instance
 * to inject MailToMySelfActivity together with fields from its superclasses.
 */
package ru.pelraro.ui.writemail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MailToMySelfActivity.class
)
@GeneratedEntryPoint
public interface MailToMySelfActivity_GeneratedInjector {
  void injectMailToMySelfActivity(MailToMySelfActivity mailToMySelfActivity);
}
