/*
 * Builds MiniappViewModel instances for Dagger from three stored providers, for VkAuthInteractor,
 * VkMiniappInteractor and MiniappAnalytics. The constructor and create only keep the providers, so
 * nothing is resolved when the factory is made. get fetches all three and passes them to
 * newInstance. newInstance makes the constructor call and can also be used directly when the
 * dependencies are already in hand.
 */
package ru.pelraro.miniapp.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.miniapp.MiniappAnalytics;
import ru.pelraro.miniapp.interaction.VkAuthInteractor;
import ru.pelraro.miniapp.interaction.VkMiniappInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MiniappViewModel_Factory implements Factory<MiniappViewModel> {
  private Provider<VkAuthInteractor> interactorProvider;

  private Provider<VkMiniappInteractor> miniappInteractorProvider;

  private Provider<MiniappAnalytics> analyticsProvider;

  public MiniappViewModel_Factory(Provider<VkAuthInteractor> interactorProvider, Provider<VkMiniappInteractor> miniappInteractorProvider, Provider<MiniappAnalytics> analyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.miniappInteractorProvider = miniappInteractorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MiniappViewModel_Factory create(Provider<VkAuthInteractor> interactorProvider, Provider<VkMiniappInteractor> miniappInteractorProvider, Provider<MiniappAnalytics> analyticsProvider) {
    return new MiniappViewModel_Factory(interactorProvider, miniappInteractorProvider, analyticsProvider);
  }

  @Override
  public MiniappViewModel get() {
    // The providers are queried in constructor argument order on each call, and whether the
    // returned objects are shared between view models depends on the scopes of those bindings.
    return newInstance(interactorProvider.get(), miniappInteractorProvider.get(), analyticsProvider.get());
  }

  public static MiniappViewModel newInstance(VkAuthInteractor interactor,
      VkMiniappInteractor miniappInteractor, MiniappAnalytics analytics) {
    return new MiniappViewModel(interactor, miniappInteractor, analytics);
  }
}
