/*
 * Fills the injectable fields of a ConfirmationActivity from four providers. injectMembers takes
 * one value from each provider and passes them in a fixed order: first to the base auth activity
 * setters, then to the registration-confirm base setter, and last to this class's own analytics
 * field, so superclass fields are set before the subclass's. Three providers supply the same
 * Analytics type, and each goes to a different field.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmationActivity_MembersInjector implements MembersInjector<ConfirmationActivity> {
  private final Provider<VKConnectSignInDelegate> vkConnectSignInDelegateProvider;

  private final Provider<Analytics> baseAuthAnalyticsProvider;

  private final Provider<Analytics> baseRegistrationAnalyticsProvider;

  private final Provider<Analytics> analyticsProvider;

  public ConfirmationActivity_MembersInjector(
      Provider<VKConnectSignInDelegate> vkConnectSignInDelegateProvider,
      Provider<Analytics> baseAuthAnalyticsProvider,
      Provider<Analytics> baseRegistrationAnalyticsProvider, Provider<Analytics> analyticsProvider) {
    this.vkConnectSignInDelegateProvider = vkConnectSignInDelegateProvider;
    this.baseAuthAnalyticsProvider = baseAuthAnalyticsProvider;
    this.baseRegistrationAnalyticsProvider = baseRegistrationAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  // Static factory that does the same as the constructor; it takes providers rather than
  // instances, so values are created only when injection runs.
  public static MembersInjector<ConfirmationActivity> create(
      Provider<VKConnectSignInDelegate> vkConnectSignInDelegateProvider,
      Provider<Analytics> baseAuthAnalyticsProvider,
      Provider<Analytics> baseRegistrationAnalyticsProvider, Provider<Analytics> analyticsProvider) {
    return new ConfirmationActivity_MembersInjector(vkConnectSignInDelegateProvider, baseAuthAnalyticsProvider, baseRegistrationAnalyticsProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ConfirmationActivity instance) {
    // Each get() may return a new or shared instance, depending on the scope of the provider's
    // binding.
    BaseAuthActivity_MembersInjector.injectMVKConnectSignInDelegate(instance, vkConnectSignInDelegateProvider.get());
    BaseAuthActivity_MembersInjector.injectAnalytics(instance, baseAuthAnalyticsProvider.get());
    BaseRegistrationConfirmActivity_MembersInjector.injectAnalytics(instance, baseRegistrationAnalyticsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  // The annotation records the fully qualified field this setter writes; because it is assigned
  // from this package, that field cannot be private.
  @InjectedFieldSignature("ru.pelraro.registration.ui.ConfirmationActivity.analytics")
  public static void injectAnalytics(ConfirmationActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
