/*
 * Dagger factory for TranslateSectionViewModel. It holds providers for the analytics object and
 * the letter translation interactor, and each get() fetches one of each and builds a new view
 * model through newInstance.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TranslateSectionViewModel_Factory implements Factory<TranslateSectionViewModel> {
  private Provider<MailAppAnalytics> analyticsProvider;

  private Provider<TranslateLetterInteractor> interactorProvider;

  public TranslateSectionViewModel_Factory(Provider<MailAppAnalytics> analyticsProvider, Provider<TranslateLetterInteractor> interactorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.interactorProvider = interactorProvider;
  }

  public static TranslateSectionViewModel_Factory create(Provider<MailAppAnalytics> analyticsProvider, Provider<TranslateLetterInteractor> interactorProvider) {
    return new TranslateSectionViewModel_Factory(analyticsProvider, interactorProvider);
  }

  @Override
  public TranslateSectionViewModel get() {
    // Arguments are fetched in constructor order, analytics first and then the interactor, and
    // each provider is queried once per call, so every get() sees current provider output.
    return newInstance(analyticsProvider.get(), interactorProvider.get());
  }

  /**
   * Lets a caller that already has the analytics object and the interactor build the view model
   * directly, without providers.
   */
  public static TranslateSectionViewModel newInstance(MailAppAnalytics analytics,
      TranslateLetterInteractor interactor) {
    return new TranslateSectionViewModel(analytics, interactor);
  }
}
