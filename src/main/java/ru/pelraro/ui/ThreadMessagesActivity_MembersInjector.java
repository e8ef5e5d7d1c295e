/*
 * Fills ThreadMessagesActivity's injected analytics handler. injectMembers takes an instance from
 * the provider on each call and writes it into the package-visible field through the static
 * injectAnalyticsHandler, which can also be called on its own to set the field directly.
 */
package ru.pelraro.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.mailbox.EmailsActionAnalyticsHandler;

@DaggerGenerated
@QualifierMetadata
public final class ThreadMessagesActivity_MembersInjector implements MembersInjector<ThreadMessagesActivity> {
  private final Provider<EmailsActionAnalyticsHandler> analyticsHandlerProvider;

  public ThreadMessagesActivity_MembersInjector(Provider<EmailsActionAnalyticsHandler> analyticsHandlerProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
  }

  @Override
  public void injectMembers(ThreadMessagesActivity instance) {
    // The provider is asked on every injection, so whether instances are shared depends on the
    // binding's scope.
    injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.ThreadMessagesActivity.analyticsHandler")
  public static void injectAnalyticsHandler(ThreadMessagesActivity instance,
      EmailsActionAnalyticsHandler analyticsHandler) {
    instance.analyticsHandler = analyticsHandler;
  }
}
