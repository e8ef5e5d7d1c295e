/*
 * Supplies a UrlConstructor. It resolves a Context and a SurveyConfig, passes both to
 * CsatModule.INSTANCE.provideUrlConstructor and returns the result after a non-null check.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.survey.SurveyConfig;
import ru.pelraro.survey.webview.UrlConstructor;

/**
 * The qualifier listed here, Hilt's ApplicationContext, applies to the Context dependency, so the
 * context passed in is the application context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CsatModule_ProvideUrlConstructorFactory implements Factory<UrlConstructor> {
  private Provider<Context> context;

  /**
   * SurveyConfig is the type that CsatModule_ProvideSurveyConfigFactory produces.
   */
  private Provider<SurveyConfig> surveyConfig;

  public CsatModule_ProvideUrlConstructorFactory(Provider<Context> context, Provider<SurveyConfig> surveyConfig) {
    this.context = context;
    this.surveyConfig = surveyConfig;
  }

  public static CsatModule_ProvideUrlConstructorFactory create(Provider<Context> context, Provider<SurveyConfig> surveyConfig) {
    return new CsatModule_ProvideUrlConstructorFactory(context, surveyConfig);
  }

  @Override
  public UrlConstructor get() {
    // The Context is resolved before the SurveyConfig, and both are fetched again on every call.
    return provideUrlConstructor(context.get(), surveyConfig.get());
  }

  public static UrlConstructor provideUrlConstructor(Context context, SurveyConfig surveyConfig) {
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideUrlConstructor(context, surveyConfig));
  }
}
