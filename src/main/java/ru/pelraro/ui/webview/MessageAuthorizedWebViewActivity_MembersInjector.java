/*
 * Fills the messageContainer field of a MessageAuthorizedWebViewActivity from a provider given at
 * construction. On each call, injectMembers asks the provider for a value and passes it to the
 * static setter. The setter writes the field directly, so that field must stay visible within the
 * package.
 */
package ru.pelraro.ui.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
public final class MessageAuthorizedWebViewActivity_MembersInjector implements MembersInjector<MessageAuthorizedWebViewActivity> {
  private final Provider<MessageContainer> messageContainerProvider;

  public MessageAuthorizedWebViewActivity_MembersInjector(
      Provider<MessageContainer> messageContainerProvider) {
    this.messageContainerProvider = messageContainerProvider;
  }

  public static MembersInjector<MessageAuthorizedWebViewActivity> create(
      Provider<MessageContainer> messageContainerProvider) {
    return new MessageAuthorizedWebViewActivity_MembersInjector(messageContainerProvider);
  }

  @Override
  public void injectMembers(MessageAuthorizedWebViewActivity instance) {
    // A new get() is made on every call; whether this yields a fresh or a shared MessageContainer
    // depends on the provider's binding.
    injectMessageContainer(instance, messageContainerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.webview.MessageAuthorizedWebViewActivity.messageContainer")
  public static void injectMessageContainer(MessageAuthorizedWebViewActivity instance,
      MessageContainer messageContainer) {
    // The value is assigned as given, null included, with no check.
    instance.messageContainer = messageContainer;
  }
}
