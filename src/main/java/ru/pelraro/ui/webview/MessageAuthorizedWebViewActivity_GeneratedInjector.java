/*
 * Declares the entry point, installed in the activity component, that
 * Hilt_MessageAuthorizedWebViewActivity casts its generated component to so it can call inject and
 * fill the activity's fields.
 */
package ru.pelraro.ui.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MessageAuthorizedWebViewActivity.class
)
@GeneratedEntryPoint
public interface MessageAuthorizedWebViewActivity_GeneratedInjector {
  /**
   * Performs field injection for the activity.
   */
  void inject(MessageAuthorizedWebViewActivity activity);
}
