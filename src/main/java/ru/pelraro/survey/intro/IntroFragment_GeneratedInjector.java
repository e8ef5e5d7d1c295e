/*
 * Entry point installed in the fragment component; Hilt_IntroFragment casts its component to this
 * interface and calls injectIntroFragment to fill IntroFragment's fields.
 */
package ru.pelraro.survey.intro;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = IntroFragment.class
)
public interface IntroFragment_GeneratedInjector {
  void injectIntroFragment(IntroFragment fragment);
}
