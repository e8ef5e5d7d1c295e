/*
 * Fills the injectable field of ThreadMessagesFragment by assigning it an
 * EmailsActionAnalyticsHandler.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ThreadMessagesFragment_MembersInjector implements MembersInjector<ThreadMessagesFragment> {
  @Override
  public void injectMembers(ThreadMessagesFragment instance) {
    // A new handler is created on each injection, so separately injected fragments get separate
    // handlers.
    injectEditModeAnalyticsHandler(instance, new EmailsActionAnalyticsHandler());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.ThreadMessagesFragment.editModeAnalyticsHandler")
  public static void injectEditModeAnalyticsHandler(ThreadMessagesFragment instance,
      EmailsActionAnalyticsHandler analyticsHandler) {
    // Assigns the field directly, so the field must not be private in the fragment.
    instance.editModeAnalyticsHandler = analyticsHandler;
  }
}
