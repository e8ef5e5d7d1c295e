package ru.pelraro.filemanager;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * ActivityComponent entry point; the Hilt base casts its component to this type to inject the
 * file browser.
 */
@OriginatingElement(
    topLevelClass = FileBrowserActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FileBrowserActivity_GeneratedInjector {
  void injectActivity(FileBrowserActivity fileBrowserActivity);
}
