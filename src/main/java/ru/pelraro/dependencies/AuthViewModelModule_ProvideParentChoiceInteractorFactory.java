/*
 * Builds a ParentChoiceInteractor the same way the child-tab factory builds its interactor. A
 * DataManager and an InteractorAnalyticsProvider are pulled from providers and passed to
 * provideParentChoiceInteractor on AuthViewModelModule.INSTANCE. Since the module is reached
 * statically, the factory keeps only the two providers. get() resolves them per call, and the
 * static method takes instances.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceInteractor;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideParentChoiceInteractorFactory implements Factory<ParentChoiceInteractor> {
  private Provider<DataManager> dataManagerProvider;

  private Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider;

  public AuthViewModelModule_ProvideParentChoiceInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.interactorAnalyticsProviderProvider = interactorAnalyticsProviderProvider;
  }

  public static AuthViewModelModule_ProvideParentChoiceInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider) {
    return new AuthViewModelModule_ProvideParentChoiceInteractorFactory(dataManagerProvider, interactorAnalyticsProviderProvider);
  }

  @Override
  public ParentChoiceInteractor get() {
    // Arguments are evaluated left to right, so DataManager is requested before the analytics
    // provider. checkNotNullFromProvides turns a null interactor into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideParentChoiceInteractor(dataManagerProvider.get(), interactorAnalyticsProviderProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideParentChoiceInteractor(DataManager, InteractorAnalyticsProvider)}.
   */
  public static ParentChoiceInteractor provideParentChoiceInteractor(DataManager dataManager,
      InteractorAnalyticsProvider interactorAnalyticsProvider) {
    // Same module call without the providers, and still null-checked.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideParentChoiceInteractor(dataManager, interactorAnalyticsProvider));
  }
}
