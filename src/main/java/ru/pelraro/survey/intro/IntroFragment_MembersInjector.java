/*
 * Holds one static setter per injected IntroFragment field. Each setter writes the passed
 * dependency straight into the field named in its InjectedFieldSignature annotation. Six fields
 * are covered, and the setters can run in any order, since none of them reads another field.
 */
package ru.pelraro.survey.intro;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import kotlinx.coroutines.CoroutineScope;

import ru.pelraro.SurveyAnalytics;
import ru.pelraro.listeners.AnswerListenerProvider;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.survey.SurveyInteractor;
import ru.pelraro.survey.webview.UrlConstructor;

@QualifierMetadata
@DaggerGenerated
public final class IntroFragment_MembersInjector implements MembersInjector<IntroFragment> {
  @Override
  public void injectMembers(IntroFragment instance) {
    // Fields are assigned through the static inject methods below.
  }

  /**
   * Because the field is assigned directly, surveyInteractor cannot be private in IntroFragment;
   * the same holds for every field set below.
   */
  @InjectedFieldSignature("ru.pelraro.survey.intro.IntroFragment.surveyInteractor")
  public static void injectSurveyInteractor(IntroFragment instance,
      SurveyInteractor surveyInteractor) {
    instance.surveyInteractor = surveyInteractor;
  }

  @InjectedFieldSignature("ru.pelraro.survey.intro.IntroFragment.dataManager")
  public static void injectDataManager(IntroFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * The coroutine scope is only stored here; this setter neither starts nor cancels it.
   */
  @InjectedFieldSignature("ru.pelraro.survey.intro.IntroFragment.appScope")
  public static void injectAppScope(IntroFragment instance, CoroutineScope appScope) {
    instance.appScope = appScope;
  }

  @InjectedFieldSignature("ru.pelraro.survey.intro.IntroFragment.analytics")
  public static void injectAnalytics(IntroFragment instance, SurveyAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ru.pelraro.survey.intro.IntroFragment.urlConstructor")
  public static void injectUrlConstructor(IntroFragment instance, UrlConstructor urlConstructor) {
    instance.urlConstructor = urlConstructor;
  }

  @InjectedFieldSignature("ru.pelraro.survey.intro.IntroFragment.answerListenerProvider")
  public static void injectAnswerListenerProvider(IntroFragment instance,
      AnswerListenerProvider answerListenerProvider) {
    // The argument is written as given, since none of these setters checks its input.
    instance.answerListenerProvider = answerListenerProvider;
  }
}
