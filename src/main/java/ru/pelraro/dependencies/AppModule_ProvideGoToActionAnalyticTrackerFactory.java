/*
 * Dagger factory that turns a MailAnalyticsKt into a GoToActionAnalyticTracker through
 * AppModule.INSTANCE. The qualifier metadata is empty, so MailAnalyticsKt comes from its
 * unqualified binding. Each get() fetches it again and calls the module again through the static
 * method.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalyticsKt;
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideGoToActionAnalyticTrackerFactory implements Factory<GoToActionAnalyticTracker> {
  private Provider<MailAnalyticsKt> mailAnalyticsProvider;

  public AppModule_ProvideGoToActionAnalyticTrackerFactory(Provider<MailAnalyticsKt> mailAnalyticsProvider) {
    this.mailAnalyticsProvider = mailAnalyticsProvider;
  }

  /**
   * Returns a new factory around the given provider on each call.
   */
  public static AppModule_ProvideGoToActionAnalyticTrackerFactory create(Provider<MailAnalyticsKt> mailAnalyticsProvider) {
    return new AppModule_ProvideGoToActionAnalyticTrackerFactory(mailAnalyticsProvider);
  }

  public static GoToActionAnalyticTracker provideGoToActionAnalyticTracker(
      MailAnalyticsKt mailAnalytics) {
    // The tracker comes from the shared AppModule.instance and passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGoToActionAnalyticTracker(mailAnalytics));
  }

  @Override
  public GoToActionAnalyticTracker get() {
    // If the module returns null, the Preconditions check throws NullPointerException here rather
    // than handing null to the injection site.
    return provideGoToActionAnalyticTracker(mailAnalyticsProvider.get());
  }
}
