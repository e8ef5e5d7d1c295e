package ru.pelraro.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.auth.webview.VKConnectSignInDelegate;

/**
 * Writes the injected fields of {@link BaseAuthActivity}; the subclasses' injectors call these.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseAuthActivity_MembersInjector {

  private BaseAuthActivity_MembersInjector() {
  }

  @InjectedFieldSignature("ru.pelraro.auth.BaseAuthActivity.mVKConnectSignInDelegate")
  public static void injectMVKConnectSignInDelegate(BaseAuthActivity<?> instance,
      VKConnectSignInDelegate mVKConnectSignInDelegate) {
    instance.mVKConnectSignInDelegate = mVKConnectSignInDelegate;
  }

  /**
   * The same field under the name the confirmation activity's injector uses.
   */
  public static void injectVKConnectSignInDelegate(BaseAuthActivity<?> instance,
      VKConnectSignInDelegate vkConnectSignInDelegate) {
    injectMVKConnectSignInDelegate(instance, vkConnectSignInDelegate);
  }

  @InjectedFieldSignature("ru.pelraro.auth.BaseAuthActivity.analytics")
  public static void injectAnalytics(BaseAuthActivity<?> instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
