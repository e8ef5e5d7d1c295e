/*
 * Declares the entry point, installed in FragmentComponent, that
 * Hilt_LeelooUniversalLoginScreenFragment.inject casts its component to in order to fill a
 * LeelooUniversalLoginScreenFragment's fields.
 */
package ru.pelraro.ui.auth.universal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LeelooUniversalLoginScreenFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LeelooUniversalLoginScreenFragment_GeneratedInjector {
  void injectLeelooUniversalLoginScreenFragment(
      LeelooUniversalLoginScreenFragment leelooUniversalLoginScreenFragment);
}
