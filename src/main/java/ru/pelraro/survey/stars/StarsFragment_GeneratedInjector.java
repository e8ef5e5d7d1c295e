package ru.pelraro.survey.stars;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the component implements. Hilt_StarsFragment casts its component to this type
 * to inject StarsFragment.
 */
@GeneratedEntryPoint
@InstallIn
@OriginatingElement
public interface StarsFragment_GeneratedInjector {
  void injectStarsFragment(StarsFragment fragment);
}
