package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig;

@QualifierMetadata
@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Sets the field directly, so it must stay visible to this package.
   */
  @InjectedFieldSignature("ru.pelraro.auth.LoginActivity.analytics")
  public static void injectAnalytics(LoginActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Same direct field write as above for the SDK configuration.
   */
  @InjectedFieldSignature("ru.pelraro.auth.LoginActivity.authSdkConfig")
  public static void injectAuthSdkConfig(LoginActivity instance, NewAuthSdkConfig authSdkConfig) {
    instance.authSdkConfig = authSdkConfig;
  }
}
