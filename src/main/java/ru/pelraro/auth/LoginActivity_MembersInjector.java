/*
 * Dagger members injector for LoginActivity. It holds providers for Analytics and
 * NewAuthSdkConfig, and injectMembers takes one value from each and assigns it to the activity's
 * fields through the static helpers, which can also be called directly. Instances come only from
 * create.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig;

@QualifierMetadata
@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final javax.inject.Provider<Analytics> analyticsProvider;
  private final javax.inject.Provider<NewAuthSdkConfig> authSdkConfigProvider;

  private LoginActivity_MembersInjector(javax.inject.Provider<Analytics> analyticsProvider, javax.inject.Provider<NewAuthSdkConfig> authSdkConfigProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authSdkConfigProvider = authSdkConfigProvider;
  }

  public static dagger.MembersInjector<LoginActivity> create(javax.inject.Provider<Analytics> analyticsProvider, javax.inject.Provider<NewAuthSdkConfig> authSdkConfigProvider) {
    return new LoginActivity_MembersInjector(analyticsProvider, authSdkConfigProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // get() is called on each injectMembers call; whether it yields a new or shared object depends
    // on the binding's scope.
    injectAnalytics(instance, analyticsProvider.get());
    injectAuthSdkConfig(instance, authSdkConfigProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.LoginActivity.analytics")
  public static void injectAnalytics(LoginActivity instance, Analytics analytics) {
    // Assigns the field directly, so the field cannot be private.
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ru.pelraro.auth.LoginActivity.authSdkConfig")
  public static void injectAuthSdkConfig(LoginActivity instance, NewAuthSdkConfig authSdkConfig) {
    instance.authSdkConfig = authSdkConfig;
  }
}
