package ru.pelraro.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt injects BaseLoginScreenFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BaseLoginScreenFragment.class)
public interface BaseLoginScreenFragment_GeneratedInjector {
  void inject(BaseLoginScreenFragment instance);
}
