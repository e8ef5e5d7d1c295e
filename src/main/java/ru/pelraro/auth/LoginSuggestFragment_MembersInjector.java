package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets the package-private analytics field directly; that is why the field is not private.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginSuggestFragment_MembersInjector implements MembersInjector<LoginSuggestFragment> {
  @InjectedFieldSignature("ru.pelraro.auth.LoginSuggestFragment.analytics")
  public static void injectAnalytics(LoginSuggestFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
