/*
 * Entry point in the fragment component that Hilt_StarsFragment casts its component to, then calls
 * injectStarsFragment to fill StarsFragment's fields.
 */
package ru.pelraro.survey.stars;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StarsFragment.class
)
public interface StarsFragment_GeneratedInjector {
  void injectStarsFragment(StarsFragment fragment);
}
