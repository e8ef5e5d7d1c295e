/*
 * Dagger-generated members injector for BaseRegistrationConfirmActivity that fills both inherited
 * fields and the class's own field. injectMembers first uses the BaseAuthActivity injector's
 * static methods to set the VK sign-in delegate and that class's analytics field. It then sets
 * this class's own analytics field. Each value comes from its own Provider, queried at injection
 * time. The two Analytics providers stay separate because they target two different fields, one in
 * the superclass and one here.
 */
package ru.pelraro.registration.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.BaseAuthActivity_MembersInjector;
import ru.pelraro.auth.webview.VKConnectSignInDelegate;

@QualifierMetadata
@DaggerGenerated
public final class BaseRegistrationConfirmActivity_MembersInjector implements MembersInjector<BaseRegistrationConfirmActivity> {
  private final Provider<VKConnectSignInDelegate> mVKConnectSignInDelegateProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Analytics> analyticsProvider2;

  public BaseRegistrationConfirmActivity_MembersInjector(
      Provider<VKConnectSignInDelegate> mVKConnectSignInDelegateProvider,
      Provider<Analytics> analyticsProvider, Provider<Analytics> analyticsProvider2) {
    this.mVKConnectSignInDelegateProvider = mVKConnectSignInDelegateProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsProvider2 = analyticsProvider2;
  }

  public static MembersInjector<BaseRegistrationConfirmActivity> create(
      Provider<VKConnectSignInDelegate> mVKConnectSignInDelegateProvider,
      Provider<Analytics> analyticsProvider, Provider<Analytics> analyticsProvider2) {
    return new BaseRegistrationConfirmActivity_MembersInjector(mVKConnectSignInDelegateProvider, analyticsProvider, analyticsProvider2);
  }

  @Override
  public void injectMembers(BaseRegistrationConfirmActivity instance) {
    // Superclass fields are set first, through the static helpers of the BaseAuthActivity
    // injector.
    BaseAuthActivity_MembersInjector.injectMVKConnectSignInDelegate(instance, mVKConnectSignInDelegateProvider.get());
    BaseAuthActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAnalytics(instance, analyticsProvider2.get());
  }

  @InjectedFieldSignature("ru.pelraro.registration.ui.BaseRegistrationConfirmActivity.analytics")
  public static void injectAnalytics(BaseRegistrationConfirmActivity instance,
      Analytics analytics) {
    // Direct field write, so the analytics field must stay accessible from this package.
    instance.analytics = analytics;
  }
}
