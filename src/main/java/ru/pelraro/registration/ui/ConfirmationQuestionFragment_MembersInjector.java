/*
 * Dagger members injector that fills ConfirmationQuestionFragment's analytics field. create wraps
 * an Analytics provider, and each injectMembers call pulls a value from that provider and assigns
 * it through the static injectAnalytics, which can also be called directly with an instance
 * already at hand.
 */
package ru.pelraro.registration.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmationQuestionFragment_MembersInjector implements MembersInjector<ConfirmationQuestionFragment> {
  private final Provider<Analytics> analyticsProvider;

  public ConfirmationQuestionFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ConfirmationQuestionFragment> create(
      Provider<Analytics> analyticsProvider) {
    return new ConfirmationQuestionFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ConfirmationQuestionFragment instance) {
    // The provider is asked on every injection, so whether fragments share one Analytics depends
    // on how that binding is scoped.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.registration.ui.ConfirmationQuestionFragment.analytics")
  public static void injectAnalytics(ConfirmationQuestionFragment instance, Analytics analytics) {
    // Writes the field directly, so the field must stay non-private and reachable from this
    // package.
    instance.analytics = analytics;
  }
}
