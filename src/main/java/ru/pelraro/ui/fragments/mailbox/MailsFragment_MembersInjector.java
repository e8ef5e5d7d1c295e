/*
 * Fills MailsFragment's two injected members from Dagger providers. The edit-mode analytics
 * handler is fetched at injection time. The metrics tracker is passed as a Lazy, so it is only
 * created when the fragment first asks for it.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;

@QualifierMetadata
@DaggerGenerated
public final class MailsFragment_MembersInjector implements MembersInjector<MailsFragment> {
  private final Provider<EmailsActionAnalyticsHandler> emailsActionAnalyticsHandlerProvider;

  private final Provider<AppMetricsTracker> appMetricsTrackerProvider;

  public MailsFragment_MembersInjector(
      Provider<EmailsActionAnalyticsHandler> emailsActionAnalyticsHandlerProvider,
      Provider<AppMetricsTracker> appMetricsTrackerProvider) {
    this.emailsActionAnalyticsHandlerProvider = emailsActionAnalyticsHandlerProvider;
    this.appMetricsTrackerProvider = appMetricsTrackerProvider;
  }

  /**
   * The handler provider is called once per injection. DoubleCheck.lazy calls the tracker provider
   * on the first get and returns that same instance afterwards.
   */
  @Override
  public void injectMembers(MailsFragment instance) {
    MailsFragment_MembersInjector.injectEditModeAnalyticsHandler(instance, emailsActionAnalyticsHandlerProvider.get());
    MailsFragment_MembersInjector.injectSetAppMetricsTrackerProvider(instance, DoubleCheck.lazy(appMetricsTrackerProvider));
  }

  /**
   * Assigns the field directly, so the field must be visible within this package.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailsFragment.editModeAnalyticsHandler")
  public static void injectEditModeAnalyticsHandler(MailsFragment instance,
      EmailsActionAnalyticsHandler emailsActionAnalyticsHandler) {
    instance.editModeAnalyticsHandler = emailsActionAnalyticsHandler;
  }

  /**
   * Goes through the fragment's setter rather than a field, handing over the Lazy itself.
   */
  public static void injectSetAppMetricsTrackerProvider(MailsFragment instance,
      Lazy<AppMetricsTracker> appMetricsTracker) {
    instance.setAppMetricsTrackerProvider(appMetricsTracker);
  }
}
