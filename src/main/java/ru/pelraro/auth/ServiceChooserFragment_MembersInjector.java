/*
 * Sets the analytics field of a ServiceChooserFragment from a provider. On each call,
 * injectMembers asks the provider for an instance and hands it to the static setter, which writes
 * the package-private field directly.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ServiceChooserFragment_MembersInjector implements MembersInjector<ServiceChooserFragment> {
  private final Provider<Analytics> analyticsProvider;

  public ServiceChooserFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ServiceChooserFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.ServiceChooserFragment.analytics")
  public static void injectAnalytics(ServiceChooserFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
