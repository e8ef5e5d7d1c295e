/*
 * Builds ColoredTagsViewModel instances for Dagger. Each get() pulls one value from the
 * interactor, dispatcher and analytics providers and hands them to newInstance, which calls the
 * constructor with them in that order.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.analytics.MailAppAnalytics;

@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.ViewModelDispatcher")
@DaggerGenerated
public final class ColoredTagsViewModel_Factory implements Factory<ColoredTagsViewModel> {
  private Provider<ColoredTagsInteractor> interactorProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  /**
   * Static entry point that stores the three providers without reading them, so nothing is
   * resolved until get() runs.
   */
  public static ColoredTagsViewModel_Factory create(Provider<ColoredTagsInteractor> interactorProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<MailAppAnalytics> analyticsProvider) {
    return new ColoredTagsViewModel_Factory(interactorProvider, dispatcherProvider, analyticsProvider);
  }

  public ColoredTagsViewModel_Factory(Provider<ColoredTagsInteractor> interactorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MailAppAnalytics> analyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ColoredTagsViewModel get() {
    // The providers are read on every call, so each get() returns a new view model whose
    // dependencies depend on what the providers return.
    return newInstance(interactorProvider.get(), dispatcherProvider.get(), analyticsProvider.get());
  }

  public static ColoredTagsViewModel newInstance(ColoredTagsInteractor interactor,
      CoroutineDispatcher dispatcher, MailAppAnalytics analytics) {
    return new ColoredTagsViewModel(interactor, dispatcher, analytics);
  }
}
