/*
 * Fills the two injected fields of ReadAnalyticsActivity from providers. create stores a provider
 * for the analytics handler and one for the event sender. injectMembers asks each provider for a
 * value at injection time and assigns it through the static setters. Those setters write the
 * package-private fields directly and can also be called on their own with ready instances.
 */
package ru.pelraro.ui.readmail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.portal.ui.MailItemUiEventSender;
import ru.pelraro.ui.fragments.mailbox.EmailsActionAnalyticsHandler;

@QualifierMetadata
@DaggerGenerated
public final class ReadAnalyticsActivity_MembersInjector implements MembersInjector<ReadAnalyticsActivity> {
  private final javax.inject.Provider<EmailsActionAnalyticsHandler> handlerProvider;
  private final javax.inject.Provider<MailItemUiEventSender> senderProvider;

  private ReadAnalyticsActivity_MembersInjector(javax.inject.Provider<EmailsActionAnalyticsHandler> handlerProvider, javax.inject.Provider<MailItemUiEventSender> senderProvider) {
    this.handlerProvider = handlerProvider;
    this.senderProvider = senderProvider;
  }

  public static dagger.MembersInjector<ReadAnalyticsActivity> create(javax.inject.Provider<EmailsActionAnalyticsHandler> handlerProvider, javax.inject.Provider<MailItemUiEventSender> senderProvider) {
    return new ReadAnalyticsActivity_MembersInjector(handlerProvider, senderProvider);
  }

  @Override
  public void injectMembers(ReadAnalyticsActivity instance) {
    // The handler is set before the sender. Each call asks both providers again, so injecting the
    // same activity twice replaces both fields with whatever the providers return the second time.
    injectEmailsActionAnalyticsHandler(instance, handlerProvider.get());
    injectEventSender(instance, senderProvider.get());
  }

   @InjectedFieldSignature("ru.pelraro.ui.readmail.ReadAnalyticsActivity.emailsActionAnalyticsHandler")
   public static void injectEmailsActionAnalyticsHandler(ReadAnalyticsActivity activity, EmailsActionAnalyticsHandler handler) {
      // Overwrites any earlier value without checks; a null argument stores null.
      activity.emailsActionAnalyticsHandler = handler;
   }

   @InjectedFieldSignature("ru.pelraro.ui.readmail.ReadAnalyticsActivity.eventSender")
   public static void injectEventSender(ReadAnalyticsActivity activity, MailItemUiEventSender sender) {
      activity.eventSender = sender;
   }
}
