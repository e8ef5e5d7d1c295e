/*
 * Creates an InteractorAnalyticsProvider from the Context bound under Hilt's ApplicationContext
 * qualifier, calling provideInteractorAnalyticsProvider on AuthViewModelModule.INSTANCE. The
 * child-tab, parent-choice, VK bind and VKID bind-email-promo factories in this package each take
 * an InteractorAnalyticsProvider provider, which this factory can fill.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory implements Factory<InteractorAnalyticsProvider> {
  private Provider<Context> contextProvider;

  public AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory create(Provider<Context> contextProvider) {
    return new AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory(contextProvider);
  }

  @Override
  public InteractorAnalyticsProvider get() {
    // Each get() makes a fresh module call, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideInteractorAnalyticsProvider(contextProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideInteractorAnalyticsProvider(Context)}.
   */
  public static InteractorAnalyticsProvider provideInteractorAnalyticsProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideInteractorAnalyticsProvider(context));
  }
}
