/*
 * Dagger members injector that sets the analytics field of OAuthAccessTokenFragment. create wraps
 * a provider. injectMembers takes one Analytics from that provider on each call and passes it to
 * the static injectAnalytics, which writes the field.
 */
package ru.pelraro.auth.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OAuthAccessTokenFragment_MembersInjector implements MembersInjector<OAuthAccessTokenFragment> {
  private javax.inject.Provider<Analytics> analyticsProvider;

  private OAuthAccessTokenFragment_MembersInjector(javax.inject.Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static dagger.MembersInjector<OAuthAccessTokenFragment> create(javax.inject.Provider<Analytics> analyticsProvider) {
    return new OAuthAccessTokenFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(OAuthAccessTokenFragment instance) {
    // get runs once for each injected instance; whether instances share one Analytics depends on
    // the provider's binding scope.
    injectAnalytics(instance, analyticsProvider.get());
  }

  // This constructor leaves analyticsProvider unset, so instances used with injectMembers should
  // come from create.
  public OAuthAccessTokenFragment_MembersInjector() {
  }

  @InjectedFieldSignature("ru.pelraro.auth.webview.OAuthAccessTokenFragment.analytics")
  public static void injectAnalytics(OAuthAccessTokenFragment instance, Analytics analytics) {
    // The field is assigned directly, so it has to be visible from this package.
    instance.analytics = analytics;
  }
}
