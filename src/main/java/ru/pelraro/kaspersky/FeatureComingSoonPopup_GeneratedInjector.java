package ru.pelraro.kaspersky;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * FragmentComponent entry point for the coming-soon popup, which has no injected fields.
 */
@OriginatingElement(
    topLevelClass = FeatureComingSoonPopup.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FeatureComingSoonPopup_GeneratedInjector {
  void inject(FeatureComingSoonPopup featureComingSoonPopup);
}
