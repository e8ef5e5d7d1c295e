package ru.pelraro.dependencies.ad;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.AdAnalytics;
import ru.pelraro.analytics.MailAppAnalytics;

/**
 * Builds AdAnalytics from a Context and the app-wide analytics. AdDependenciesModule is reached
 * through its INSTANCE object rather than an instance field.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdDependenciesModule_AdAnalyticsFactory implements Factory<AdAnalytics> {
  private Provider<Context> context;

  private Provider<MailAppAnalytics> mailAppAnalytics;

  public AdDependenciesModule_AdAnalyticsFactory(Provider<Context> context, Provider<MailAppAnalytics> mailAppAnalytics) {
    this.context = context;
    this.mailAppAnalytics = mailAppAnalytics;
  }

  public static AdDependenciesModule_AdAnalyticsFactory create(Provider<Context> context, Provider<MailAppAnalytics> mailAppAnalytics) {
    return new AdDependenciesModule_AdAnalyticsFactory(context, mailAppAnalytics);
  }

  @Override
  public AdAnalytics get() {
    return adAnalytics(context.get(), mailAppAnalytics.get());
  }

  /**
   * The parameter order matches AdDependenciesModule.adAnalytics. The module method name drops the
   * provide prefix.
   */
  public static AdAnalytics adAnalytics(Context context, MailAppAnalytics mailAppAnalytics) {
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.adAnalytics(context, mailAppAnalytics));
  }
}
