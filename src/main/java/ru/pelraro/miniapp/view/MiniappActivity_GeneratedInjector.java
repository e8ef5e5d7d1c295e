/*
 * Entry point in Hilt's activity component. The MiniappActivity base casts the component to this
 * interface and calls inject(MiniappActivity) to fill that activity's injected fields.
 */
package ru.pelraro.miniapp.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for members injection.
 */
@OriginatingElement(
    topLevelClass = MiniappActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MiniappActivity_GeneratedInjector {
  void inject(MiniappActivity arg0);
}
