/*
 * Hilt entry point installed in the activity component, through which ThreadMessagesActivity's
 * injected fields are set by injectActivity.
 */
package ru.pelraro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ThreadMessagesActivity.class
)
public interface ThreadMessagesActivity_GeneratedInjector {
  void injectActivity(ThreadMessagesActivity activity);
}
