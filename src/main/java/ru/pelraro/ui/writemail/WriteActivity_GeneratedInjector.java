/*
 * Declares the Hilt entry point, installed in ActivityComponent, through which dependencies are
 * injected into a WriteActivity instance.
 */
package ru.pelraro.ui.writemail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WriteActivity.class
)
public interface WriteActivity_GeneratedInjector {
  void injectWriteActivity(WriteActivity writeActivity);
}
