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
   @InjectedFieldSignature
   public static void injectEmailsActionAnalyticsHandler(ReadAnalyticsActivity activity, EmailsActionAnalyticsHandler handler) {
      activity.emailsActionAnalyticsHandler = handler;
   }

   @InjectedFieldSignature
   public static void injectEventSender(ReadAnalyticsActivity activity, MailItemUiEventSender sender) {
      activity.eventSender = sender;
   }
}
