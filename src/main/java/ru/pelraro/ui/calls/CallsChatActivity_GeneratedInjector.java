package ru.pelraro.ui.calls;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CallsChatActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CallsChatActivity_GeneratedInjector {
  void injectCallsChatActivity(CallsChatActivity activity);
}
