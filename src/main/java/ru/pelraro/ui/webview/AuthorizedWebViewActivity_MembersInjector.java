/*
 * Dagger members injector for AuthorizedWebViewActivity: injectMembers takes a CookieKitFactory
 * from the provider and assigns it to the activity's cookieKitFactory field through the static
 * helper, which can also be called directly with a value already in hand.
 */
package ru.pelraro.ui.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory;

@QualifierMetadata
@DaggerGenerated
public final class AuthorizedWebViewActivity_MembersInjector implements MembersInjector<AuthorizedWebViewActivity> {
  private final Provider<CookieKitFactory> cookieKitFactoryProvider;

  public AuthorizedWebViewActivity_MembersInjector(Provider<CookieKitFactory> cookieKitFactoryProvider) {
    this.cookieKitFactoryProvider = cookieKitFactoryProvider;
  }

  @Override
  public void injectMembers(AuthorizedWebViewActivity instance) {
    // The provider is queried once for each injection.
    injectCookieKitFactory(instance, cookieKitFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field on the activity must stay non-private and keep the
   * name given in the annotation.
   */
  @InjectedFieldSignature("ru.pelraro.ui.webview.AuthorizedWebViewActivity.cookieKitFactory")
  public static void injectCookieKitFactory(AuthorizedWebViewActivity instance,
      CookieKitFactory cookieKitFactory) {
    instance.cookieKitFactory = cookieKitFactory;
  }
}
