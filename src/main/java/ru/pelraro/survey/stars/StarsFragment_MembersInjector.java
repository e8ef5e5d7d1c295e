/*
 * Provides the one static setter, which writes SurveyAnalytics into the StarsFragment field named
 * by its InjectedFieldSignature annotation.
 */
package ru.pelraro.survey.stars;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.SurveyAnalytics;

@QualifierMetadata
@DaggerGenerated
public final class StarsFragment_MembersInjector implements MembersInjector<StarsFragment> {
  @Override
  public void injectMembers(StarsFragment instance) {
    // Fields are assigned through the static inject method below.
  }

  @InjectedFieldSignature("ru.pelraro.survey.stars.StarsFragment.analytics")
  public static void injectAnalytics(StarsFragment instance, SurveyAnalytics analytics) {
    // Direct assignment requires analytics to be non-private in StarsFragment.
    instance.analytics = analytics;
  }
}
