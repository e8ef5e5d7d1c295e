/*
 * Entry point, installed in the activity component, through which Hilt injects an
 * AuthorizedWebViewActivity; Hilt_AuthorizedWebViewActivity reaches it by casting the activity's
 * component.
 */
package ru.pelraro.ui.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthorizedWebViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AuthorizedWebViewActivity_GeneratedInjector {
  void injectActivity(AuthorizedWebViewActivity activity);
}
