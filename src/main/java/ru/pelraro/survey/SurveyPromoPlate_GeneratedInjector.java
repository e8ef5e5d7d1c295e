/*
 * Entry point on the fragment component that injects SurveyPromoPlate's fields.
 * Hilt_SurveyPromoPlate casts its component to this type and calls it on attach.
 */
package ru.pelraro.survey;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ FragmentComponent.class })
@OriginatingElement(
    topLevelClass = SurveyPromoPlate.class
)
public interface SurveyPromoPlate_GeneratedInjector {
  void injectSurveyPromoPlate(SurveyPromoPlate fragment);
}
