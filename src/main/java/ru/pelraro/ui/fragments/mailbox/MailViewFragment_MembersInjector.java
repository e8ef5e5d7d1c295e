package ru.pelraro.ui.fragments.mailbox;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactory;

/**
 * Each method assigns one injected field directly; the fields must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class MailViewFragment_MembersInjector implements MembersInjector<MailViewFragment> {
  /**
   * Stored lazily so the tracker is created only on first use.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.appMetricsTracker")
  public static void injectAppMetricsTracker(MailViewFragment instance,
      Lazy<AppMetricsTracker> appMetricsTracker) {
    instance.appMetricsTracker = appMetricsTracker;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.authOperationExecutor")
  public static void injectAuthOperationExecutor(MailViewFragment instance,
      AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.calendarDelegatesFactory")
  public static void injectCalendarDelegatesFactory(MailViewFragment instance,
      CalendarDelegatesFactory calendarDelegatesFactory) {
    instance.calendarDelegatesFactory = calendarDelegatesFactory;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.analyticsHandler")
  public static void injectAnalyticsHandler(MailViewFragment instance,
      EmailsActionAnalyticsHandler analyticsHandler) {
    instance.analyticsHandler = analyticsHandler;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.emailsActionAnalyticsHandler")
  public static void injectEmailsActionAnalyticsHandler(MailViewFragment instance,
      EmailsActionAnalyticsHandler emailsActionAnalyticsHandler) {
    instance.emailsActionAnalyticsHandler = emailsActionAnalyticsHandler;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.imageLoaderRepository")
  public static void injectImageLoaderRepository(MailViewFragment instance,
      ImageLoaderRepository imageLoaderRepository) {
    instance.imageLoaderRepository = imageLoaderRepository;
  }
}
