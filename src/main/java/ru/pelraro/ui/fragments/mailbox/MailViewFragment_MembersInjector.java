/*
 * Dagger MembersInjector that fills six fields of a MailViewFragment from providers. create wraps
 * the six providers, and injectMembers takes one value from each and writes it through a static
 * method per field, which requires those fields to be visible within the package. The app metrics
 * tracker is the exception: it is passed as a Lazy built with DoubleCheck, so the tracker is
 * obtained only on the first get and then reused. Each static inject method can also be called on
 * its own to set one field.
 */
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

@DaggerGenerated
@QualifierMetadata
public final class MailViewFragment_MembersInjector implements MembersInjector<MailViewFragment> {
  private final javax.inject.Provider<AppMetricsTracker> appMetricsTrackerProvider;
  private final javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider;
  private final javax.inject.Provider<CalendarDelegatesFactory> calendarDelegatesFactoryProvider;
  /**
   * Two providers of the same type feed two separate fields. Whether they yield the same object
   * depends on how that binding is scoped.
   */
  private final javax.inject.Provider<EmailsActionAnalyticsHandler> analyticsHandlerProvider;
  private final javax.inject.Provider<EmailsActionAnalyticsHandler> emailsActionAnalyticsHandlerProvider;
  private final javax.inject.Provider<ImageLoaderRepository> imageLoaderRepositoryProvider;

  /**
   * Private; instances are obtained through create.
   */
  private MailViewFragment_MembersInjector(javax.inject.Provider<AppMetricsTracker> appMetricsTrackerProvider, javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider, javax.inject.Provider<CalendarDelegatesFactory> calendarDelegatesFactoryProvider, javax.inject.Provider<EmailsActionAnalyticsHandler> analyticsHandlerProvider, javax.inject.Provider<EmailsActionAnalyticsHandler> emailsActionAnalyticsHandlerProvider, javax.inject.Provider<ImageLoaderRepository> imageLoaderRepositoryProvider) {
    this.appMetricsTrackerProvider = appMetricsTrackerProvider;
    this.authOperationExecutorProvider = authOperationExecutorProvider;
    this.calendarDelegatesFactoryProvider = calendarDelegatesFactoryProvider;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.emailsActionAnalyticsHandlerProvider = emailsActionAnalyticsHandlerProvider;
    this.imageLoaderRepositoryProvider = imageLoaderRepositoryProvider;
  }

  /**
   * Argument order must match the constructor's, and two parameters share the
   * EmailsActionAnalyticsHandler type, so swapping them would still compile but fill the wrong
   * fields.
   */
  public static dagger.MembersInjector<MailViewFragment> create(javax.inject.Provider<AppMetricsTracker> appMetricsTrackerProvider, javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider, javax.inject.Provider<CalendarDelegatesFactory> calendarDelegatesFactoryProvider, javax.inject.Provider<EmailsActionAnalyticsHandler> analyticsHandlerProvider, javax.inject.Provider<EmailsActionAnalyticsHandler> emailsActionAnalyticsHandlerProvider, javax.inject.Provider<ImageLoaderRepository> imageLoaderRepositoryProvider) {
    return new MailViewFragment_MembersInjector(appMetricsTrackerProvider, authOperationExecutorProvider, calendarDelegatesFactoryProvider, analyticsHandlerProvider, emailsActionAnalyticsHandlerProvider, imageLoaderRepositoryProvider);
  }

  @Override
  public void injectMembers(MailViewFragment instance) {
    // DoubleCheck.lazy calls the provider on the first get of the Lazy and returns that cached
    // value on later calls.
    injectAppMetricsTracker(instance, dagger.internal.DoubleCheck.lazy(appMetricsTrackerProvider));
    // Each remaining provider is asked once per injectMembers call, so every injected fragment
    // gets values fresh from the binding unless it is scoped.
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
    injectCalendarDelegatesFactory(instance, calendarDelegatesFactoryProvider.get());
    injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    injectEmailsActionAnalyticsHandler(instance, emailsActionAnalyticsHandlerProvider.get());
    injectImageLoaderRepository(instance, imageLoaderRepositoryProvider.get());
  }

  /**
   * InjectedFieldSignature records the fully qualified field this method writes. The direct
   * assignment needs that field to be visible from this package.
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

  /**
   * Writes analyticsHandler; the next method writes emailsActionAnalyticsHandler from the second
   * provider of the same type.
   */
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

  /**
   * Last of the six writers that injectMembers calls, so the image loader repository is set after
   * the other five fields.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.imageLoaderRepository")
  public static void injectImageLoaderRepository(MailViewFragment instance,
      ImageLoaderRepository imageLoaderRepository) {
    instance.imageLoaderRepository = imageLoaderRepository;
  }
}
