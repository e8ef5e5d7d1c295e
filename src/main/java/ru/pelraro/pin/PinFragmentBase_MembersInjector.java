/*
 * Injects the analytics and resolver fields of a PinFragmentBase. injectMembers pulls one object
 * from each provider and passes it to the matching static setter, analytics before resolver.
 */
package ru.pelraro.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PinFragmentBase_MembersInjector implements MembersInjector<PinFragmentBase> {
  private final Provider<PinAnalytics> analyticsProvider;

  private final Provider<PinResolver> resolverProvider;

  public PinFragmentBase_MembersInjector(Provider<PinAnalytics> analyticsProvider,
      Provider<PinResolver> resolverProvider) {
    this.analyticsProvider = analyticsProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public void injectMembers(PinFragmentBase instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectResolver(instance, resolverProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinFragmentBase.analytics")
  public static void injectAnalytics(PinFragmentBase instance, PinAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinFragmentBase.resolver")
  public static void injectResolver(PinFragmentBase instance, PinResolver resolver) {
    instance.resolver = resolver;
  }
}
