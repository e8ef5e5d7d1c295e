package ru.pelraro.ui.calls;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CallsSurveyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CallsSurveyActivity_GeneratedInjector {
  void injectCallsSurveyActivity(CallsSurveyActivity activity);
}
