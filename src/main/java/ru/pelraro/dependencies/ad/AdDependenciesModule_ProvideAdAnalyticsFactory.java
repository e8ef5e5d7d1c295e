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
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_ProvideAdAnalyticsFactory implements Factory<AdAnalytics> {
  private Provider<Context> context;

  private Provider<MailAppAnalytics> mailAppAnalytics;

  public AdDependenciesModule_ProvideAdAnalyticsFactory(Provider<Context> context, Provider<MailAppAnalytics> mailAppAnalytics) {
    this.context = context;
    this.mailAppAnalytics = mailAppAnalytics;
  }

  public static AdDependenciesModule_ProvideAdAnalyticsFactory create(Provider<Context> context, Provider<MailAppAnalytics> mailAppAnalytics) {
    return new AdDependenciesModule_ProvideAdAnalyticsFactory(context, mailAppAnalytics);
  }

  @Override
  public AdAnalytics get() {
    return provideAdAnalytics(context.get(), mailAppAnalytics.get());
  }

  /**
   * The parameter order matches AdDependenciesModule.adAnalytics. The module method name drops the
   * provide prefix.
   */
  public static AdAnalytics provideAdAnalytics(Context context, MailAppAnalytics mailAppAnalytics) {
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.adAnalytics(context, mailAppAnalytics));
  }
}
