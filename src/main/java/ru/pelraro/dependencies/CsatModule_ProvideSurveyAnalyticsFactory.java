/*
 * Supplies a SurveyAnalytics for injection. get() takes a MailAppAnalytics from its provider,
 * passes it to CsatModule.INSTANCE.provideSurveyAnalytics and returns the result after a non-null
 * check.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.SurveyAnalytics;
import ru.pelraro.analytics.MailAppAnalytics;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CsatModule_ProvideSurveyAnalyticsFactory implements Factory<SurveyAnalytics> {
  private Provider<MailAppAnalytics> mailAppAnalytics;

  public CsatModule_ProvideSurveyAnalyticsFactory(Provider<MailAppAnalytics> mailAppAnalytics) {
    this.mailAppAnalytics = mailAppAnalytics;
  }

  public static CsatModule_ProvideSurveyAnalyticsFactory create(Provider<MailAppAnalytics> mailAppAnalytics) {
    return new CsatModule_ProvideSurveyAnalyticsFactory(mailAppAnalytics);
  }

  /**
   * Every call resolves the dependency again and calls the module method again, and nothing here
   * caches the result.
   */
  @Override
  public SurveyAnalytics get() {
    return provideSurveyAnalytics(mailAppAnalytics.get());
  }

  public static SurveyAnalytics provideSurveyAnalytics(MailAppAnalytics mailAppAnalytics) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers of this path never get null.
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideSurveyAnalytics(mailAppAnalytics));
  }
}
