/*
 * Builds VKIDBindEmailPromoViewModel instances for Dagger from two providers, one for the
 * interactor and one for analytics. get asks both providers for a value and hands the results to
 * the constructor. The static create and newInstance methods let generated component code make the
 * factory or the view model directly. No qualifiers or scope are recorded for these dependencies.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VKIDBindEmailPromoViewModel_Factory implements Factory<VKIDBindEmailPromoViewModel> {
  private Provider<VKIDBindEmailPromoInteractor> interactorProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  public VKIDBindEmailPromoViewModel_Factory(Provider<VKIDBindEmailPromoInteractor> interactorProvider, Provider<MailAppAnalytics> analyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static VKIDBindEmailPromoViewModel_Factory create(Provider<VKIDBindEmailPromoInteractor> interactorProvider, Provider<MailAppAnalytics> analyticsProvider) {
    return new VKIDBindEmailPromoViewModel_Factory(interactorProvider, analyticsProvider);
  }

  @Override
  public VKIDBindEmailPromoViewModel get() {
    // Both providers are queried on every call, and the view model receives the interactor first,
    // then analytics.
    return newInstance(interactorProvider.get(), analyticsProvider.get());
  }

  public static VKIDBindEmailPromoViewModel newInstance(VKIDBindEmailPromoInteractor interactor,
      MailAppAnalytics analytics) {
    return new VKIDBindEmailPromoViewModel(interactor, analytics);
  }
}
