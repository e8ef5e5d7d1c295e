/*
 * Produces a MailAnalyticsKt, a type separate from MailAnalytics, from the application Context
 * through BaseModule.provideMailAnalyticsKt. get() resolves the Context on each call and keeps
 * nothing, so the two analytics types come from distinct module methods and factories.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalyticsKt;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideMailAnalyticsKtFactory implements Factory<MailAnalyticsKt> {
  /**
   * Held as a provider rather than a Context, so resolving the Context is deferred until get()
   * runs.
   */
  private Provider<Context> contextProvider;

  public BaseModule_ProvideMailAnalyticsKtFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideMailAnalyticsKtFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideMailAnalyticsKtFactory(contextProvider);
  }

  public static MailAnalyticsKt provideMailAnalyticsKt(Context context) {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideMailAnalyticsKt(context));
  }

  @Override
  public MailAnalyticsKt get() {
    return provideMailAnalyticsKt(contextProvider.get());
  }
}
