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
  public OAuthAccessTokenFragment_MembersInjector() {
  }

  // Writes the field directly, so analytics must stay non-private and keep this exact name and
  // owner.
  @InjectedFieldSignature("ru.pelraro.auth.webview.OAuthAccessTokenFragment.analytics")
  public static void injectAnalytics(OAuthAccessTokenFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
