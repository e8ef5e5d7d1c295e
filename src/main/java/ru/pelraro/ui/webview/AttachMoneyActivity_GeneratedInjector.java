/*
 * Entry point, installed in the activity component, through which Hilt injects an
 * AttachMoneyActivity; Hilt_AttachMoneyActivity reaches it by casting the activity's component.
 */
package ru.pelraro.ui.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AttachMoneyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AttachMoneyActivity_GeneratedInjector {
  void injectActivity(AttachMoneyActivity activity);
}
