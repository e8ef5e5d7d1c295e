/*
 * Supplies a KasperskyAnalytics. It resolves a MailAppAnalytics, hands it to
 * KasperskyModule.INSTANCE.provideKasperskyAnalytics and checks the result for null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.kaspersky.KasperskyAnalytics;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KasperskyModule_ProvideKasperskyAnalyticsFactory implements Factory<KasperskyAnalytics> {
  /**
   * The same dependency type as the survey analytics binding. It is resolved again on each get().
   */
  private Provider<MailAppAnalytics> mailAppAnalytics;

  public KasperskyModule_ProvideKasperskyAnalyticsFactory(Provider<MailAppAnalytics> mailAppAnalytics) {
    this.mailAppAnalytics = mailAppAnalytics;
  }

  public static KasperskyModule_ProvideKasperskyAnalyticsFactory create(Provider<MailAppAnalytics> mailAppAnalytics) {
    return new KasperskyModule_ProvideKasperskyAnalyticsFactory(mailAppAnalytics);
  }

  @Override
  public KasperskyAnalytics get() {
    return provideKasperskyAnalytics(mailAppAnalytics.get());
  }

  public static KasperskyAnalytics provideKasperskyAnalytics(MailAppAnalytics mailAppAnalytics) {
    // checkNotNullFromProvides throws NullPointerException here if the module method yields null.
    return Preconditions.checkNotNullFromProvides(KasperskyModule.INSTANCE.provideKasperskyAnalytics(mailAppAnalytics));
  }
}
