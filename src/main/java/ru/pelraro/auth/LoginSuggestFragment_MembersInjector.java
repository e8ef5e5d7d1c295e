/*
 * Dagger members injector that sets the fragment's analytics field from a provider. create wraps
 * the provider, and injectMembers fetches a fresh value from it on each call before assigning it.
 * The static injectAnalytics can be called directly because the field is package-private in the
 * same package.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginSuggestFragment_MembersInjector implements MembersInjector<LoginSuggestFragment> {
  private final javax.inject.Provider<Analytics> analyticsProvider;

  private LoginSuggestFragment_MembersInjector(javax.inject.Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static dagger.MembersInjector<LoginSuggestFragment> create(javax.inject.Provider<Analytics> analyticsProvider) {
    return new LoginSuggestFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(LoginSuggestFragment instance) {
    // get is called on each injection, so the provider's scope decides whether instances are
    // shared.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.LoginSuggestFragment.analytics")
  public static void injectAnalytics(LoginSuggestFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
