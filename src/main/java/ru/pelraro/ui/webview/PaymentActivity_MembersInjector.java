/*
 * Fills the cookieKitFactory and messageContainer fields of a PaymentActivity from two providers
 * given at construction. Each injectMembers call takes one value from each provider and passes it
 * to the matching static setter. Each setter writes its field directly, so both fields must stay
 * visible within the package.
 */
package ru.pelraro.ui.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<CookieKitFactory> cookieKitFactoryProvider;

  private final Provider<MessageContainer> messageContainerProvider;

  public PaymentActivity_MembersInjector(Provider<CookieKitFactory> cookieKitFactoryProvider,
      Provider<MessageContainer> messageContainerProvider) {
    this.cookieKitFactoryProvider = cookieKitFactoryProvider;
    this.messageContainerProvider = messageContainerProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<CookieKitFactory> cookieKitFactoryProvider,
      Provider<MessageContainer> messageContainerProvider) {
    return new PaymentActivity_MembersInjector(cookieKitFactoryProvider, messageContainerProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // The cookie factory is set before the message container. Neither setter reads the other
    // field, so this order does not change the result.
    injectCookieKitFactory(instance, cookieKitFactoryProvider.get());
    injectMessageContainer(instance, messageContainerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.webview.PaymentActivity.cookieKitFactory")
  public static void injectCookieKitFactory(PaymentActivity instance,
      CookieKitFactory cookieKitFactory) {
    // The value is assigned as given, null included; injectMembers is not needed to call this
    // setter.
    instance.cookieKitFactory = cookieKitFactory;
  }

  @InjectedFieldSignature("ru.pelraro.ui.webview.PaymentActivity.messageContainer")
  public static void injectMessageContainer(PaymentActivity instance,
      MessageContainer messageContainer) {
    instance.messageContainer = messageContainer;
  }
}
