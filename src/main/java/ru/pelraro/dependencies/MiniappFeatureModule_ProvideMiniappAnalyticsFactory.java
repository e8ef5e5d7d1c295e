/*
 * Supplies a MiniappAnalytics by passing a MailAnalytics from its provider to
 * MiniappFeatureModule.INSTANCE.provideMiniappAnalytics and returning the non-null result.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.miniapp.MiniappAnalytics;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniappFeatureModule_ProvideMiniappAnalyticsFactory implements Factory<MiniappAnalytics> {
  /**
   * Depends on MailAnalytics, not on the MailAppAnalytics that the Csat and Kaspersky analytics
   * factories take. The two are distinct types, so each is bound on its own.
   */
  private Provider<MailAnalytics> mailAnalytics;

  public MiniappFeatureModule_ProvideMiniappAnalyticsFactory(Provider<MailAnalytics> mailAnalytics) {
    this.mailAnalytics = mailAnalytics;
  }

  public static MiniappFeatureModule_ProvideMiniappAnalyticsFactory create(Provider<MailAnalytics> mailAnalytics) {
    return new MiniappFeatureModule_ProvideMiniappAnalyticsFactory(mailAnalytics);
  }

  @Override
  public MiniappAnalytics get() {
    return provideMiniappAnalytics(mailAnalytics.get());
  }

  public static MiniappAnalytics provideMiniappAnalytics(MailAnalytics mailAnalytics) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(MiniappFeatureModule.INSTANCE.provideMiniappAnalytics(mailAnalytics));
  }
}
