package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.serverapi.Analytics;

/**
 * Factory for the ru.pelraro.serverapi Analytics type. This is a different type from the ru.pelraro.auth
 * Analytics bound in AuthenticatorModule, so the two bindings do not collide.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthServiceModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private AuthServiceModule module;

  private Provider<Context> contextProvider;

  public AuthServiceModule_ProvideAnalyticsFactory(AuthServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AuthServiceModule_ProvideAnalyticsFactory create(AuthServiceModule module, Provider<Context> contextProvider) {
    return new AuthServiceModule_ProvideAnalyticsFactory(module, contextProvider);
  }

  @Override
  public Analytics get() {
    // The Context is re-read from its provider on each call before being handed to the module.
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics(contextProvider.get()));
  }

  /**
   * Static form taking the module and Context directly.
   */
  public static Analytics provideAnalytics(AuthServiceModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics(context));
  }
}
