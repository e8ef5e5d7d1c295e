/*
 * Sets the two injected fields of a WebViewStepFragment. injectMembers takes one fresh value from
 * each provider and passes it to the matching static setter, which writes the field directly. The
 * fields therefore need to be visible from this package.
 */
package ru.pelraro.survey.webview;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import kotlinx.coroutines.CoroutineScope;

import ru.pelraro.listeners.AnswerListenerProvider;

@DaggerGenerated
@QualifierMetadata
public final class WebViewStepFragment_MembersInjector implements MembersInjector<WebViewStepFragment> {
  private final Provider<AnswerListenerProvider> answerListenerProviderProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  /**
   * Keeps the providers as given and defers get() until injectMembers, so each call resolves new
   * values.
   */
  public WebViewStepFragment_MembersInjector(Provider<AnswerListenerProvider> answerListenerProviderProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.answerListenerProviderProvider = answerListenerProviderProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public void injectMembers(WebViewStepFragment instance) {
    injectAnswerListenerProvider(instance, answerListenerProviderProvider.get());
    injectAppScope(instance, appScopeProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; the annotation names the field it
   * writes.
   */
  @InjectedFieldSignature("ru.pelraro.survey.webview.WebViewStepFragment.answerListenerProvider")
  public static void injectAnswerListenerProvider(WebViewStepFragment instance,
      AnswerListenerProvider answerListenerProvider) {
    instance.answerListenerProvider = answerListenerProvider;
  }

  @InjectedFieldSignature("ru.pelraro.survey.webview.WebViewStepFragment.appScope")
  public static void injectAppScope(WebViewStepFragment instance, CoroutineScope appScope) {
    instance.appScope = appScope;
  }
}
