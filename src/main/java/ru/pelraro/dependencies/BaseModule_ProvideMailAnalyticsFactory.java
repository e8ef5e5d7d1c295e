/*
 * Creates MailAnalytics from the application Context via BaseModule.provideMailAnalytics,
 * resolving the Context inside get(). The caller-identification analytics factory takes a
 * MailAnalytics provider as its input, which this factory can supply.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideMailAnalyticsFactory implements Factory<MailAnalytics> {
  private Provider<Context> contextProvider;

  public BaseModule_ProvideMailAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideMailAnalyticsFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideMailAnalyticsFactory(contextProvider);
  }

  public static MailAnalytics provideMailAnalytics(Context context) {
    // Null results from the module stop here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideMailAnalytics(context));
  }

  @Override
  public MailAnalytics get() {
    return provideMailAnalytics(contextProvider.get());
  }
}
