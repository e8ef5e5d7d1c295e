/*
 * Entry point installed in Hilt's activity component. Casting the component to this interface lets
 * the activity base call inject(MiniAppsCatalogActivity) to fill that activity's injected fields.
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
    topLevelClass = MiniAppsCatalogActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MiniAppsCatalogActivity_GeneratedInjector {
  void inject(MiniAppsCatalogActivity arg0);
}
