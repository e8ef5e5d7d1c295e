/*
 * Fills a RegistrationTabsFragment's dependencies. injectMembers takes an Analytics from
 * analyticsProvider and passes it to injectAnalytics, which assigns the fragment's analytics field
 * directly.
 */
package ru.pelraro.ui.fragments.regtabs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegistrationTabsFragment_MembersInjector implements MembersInjector<RegistrationTabsFragment> {
  private Provider<Analytics> analyticsProvider;

  public RegistrationTabsFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(RegistrationTabsFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  // Static, so a caller holding an Analytics can set the field without a provider. The annotation
  // names the exact field that gets written.
  @InjectedFieldSignature("ru.pelraro.ui.fragments.regtabs.RegistrationTabsFragment.analytics")
  public static void injectAnalytics(RegistrationTabsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
