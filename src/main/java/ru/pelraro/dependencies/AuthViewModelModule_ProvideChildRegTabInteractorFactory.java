/*
 * Yields a ChildTabInteractor by passing a DataManager and an InteractorAnalyticsProvider to
 * provideChildRegTabInteractor on AuthViewModelModule.INSTANCE. No module object is stored,
 * because the module is reached through the static INSTANCE field, so the constructor takes only
 * the two providers. The InteractorAnalyticsProvider may come from the sibling factory that builds
 * one from the application Context.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractor;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideChildRegTabInteractorFactory implements Factory<ChildTabInteractor> {
  private Provider<DataManager> dataManagerProvider;

  private Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider;

  public AuthViewModelModule_ProvideChildRegTabInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.interactorAnalyticsProviderProvider = interactorAnalyticsProviderProvider;
  }

  public static AuthViewModelModule_ProvideChildRegTabInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider) {
    return new AuthViewModelModule_ProvideChildRegTabInteractorFactory(dataManagerProvider, interactorAnalyticsProviderProvider);
  }

  @Override
  public ChildTabInteractor get() {
    // DataManager is obtained first, then the analytics provider. A null interactor from the
    // module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideChildRegTabInteractor(dataManagerProvider.get(), interactorAnalyticsProviderProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideChildRegTabInteractor(DataManager, InteractorAnalyticsProvider)}.
   */
  public static ChildTabInteractor provideChildRegTabInteractor(DataManager dataManager,
      InteractorAnalyticsProvider interactorAnalyticsProvider) {
    // Used when both instances are already at hand; there is no provider access, and the null
    // check is the same.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideChildRegTabInteractor(dataManager, interactorAnalyticsProvider));
  }
}
