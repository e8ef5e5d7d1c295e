/*
 * Dagger-generated members injector that fills the analytics field of an
 * AbstractRegistrationFragment from a Provider. On each call, injectMembers asks the provider for
 * an instance and hands it to the static injectAnalytics, which writes the field directly. The
 * field must therefore stay reachable from this package and keep the name recorded in
 * InjectedFieldSignature.
 */
package ru.pelraro.registration.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class AbstractRegistrationFragment_MembersInjector implements MembersInjector<AbstractRegistrationFragment> {
  private final Provider<Analytics> analyticsProvider;

  public AbstractRegistrationFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AbstractRegistrationFragment> create(
      Provider<Analytics> analyticsProvider) {
    return new AbstractRegistrationFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(AbstractRegistrationFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.registration.ui.AbstractRegistrationFragment.analytics")
  public static void injectAnalytics(AbstractRegistrationFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
