/*
 * A Hilt entry point installed in ActivityComponent. Hilt calls its single method to inject the
 * fields of ReadThreadMailsActivity.
 */
package ru.pelraro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({
    ActivityComponent.class
})
@OriginatingElement(
    topLevelClass = ReadThreadMailsActivity.class
)
@GeneratedEntryPoint
public interface ReadThreadMailsActivity_GeneratedInjector {
  void injectReadThreadMailsActivity(ReadThreadMailsActivity readThreadMailsActivity);
}
