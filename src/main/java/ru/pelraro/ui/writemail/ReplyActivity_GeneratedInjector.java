/*
 * Declares the Hilt entry point, installed in ActivityComponent, through which dependencies are
 * injected into a ReplyActivity instance.
 */
package ru.pelraro.ui.writemail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ReplyActivity.class
)
public interface ReplyActivity_GeneratedInjector {
  void injectReplyActivity(ReplyActivity replyActivity);
}
