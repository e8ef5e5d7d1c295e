/*
 * Dagger factory that supplies MailAppAnalytics from the application Context. Each get() reads the
 * Context provider and calls the static method, which asks AppModule.INSTANCE for the analytics
 * object.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideMailAppAnalyticsFactory implements Factory<MailAppAnalytics> {
  private Provider<Context> contextProvider;

  public AppModule_ProvideMailAppAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideMailAppAnalyticsFactory create(Provider<Context> contextProvider) {
    // Builds a new factory on every call.
    return new AppModule_ProvideMailAppAnalyticsFactory(contextProvider);
  }

  public static MailAppAnalytics provideMailAppAnalytics(Context context) {
    // Uses AppModule.instance; the result passes through Preconditions.checkNotNullFromProvides before reaching callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMailAppAnalytics(context));
  }

  @Override
  public MailAppAnalytics get() {
    // No value is held between calls, so every get() reaches the module. If the module returns
    // null, the Preconditions check throws NullPointerException.
    return provideMailAppAnalytics(contextProvider.get());
  }
}
