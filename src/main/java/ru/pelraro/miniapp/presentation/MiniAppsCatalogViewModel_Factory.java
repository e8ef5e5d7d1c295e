/*
 * Builds MiniAppsCatalogViewModel instances for Dagger from two stored providers, one for
 * VkAuthInteractor and one for MiniappAnalytics. The constructor and create only keep the
 * providers, and nothing is resolved until get, which fetches both and hands them to newInstance.
 */
package ru.pelraro.miniapp.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.miniapp.MiniappAnalytics;
import ru.pelraro.miniapp.interaction.VkAuthInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MiniAppsCatalogViewModel_Factory implements Factory<MiniAppsCatalogViewModel> {
  private Provider<VkAuthInteractor> interactorProvider;

  private Provider<MiniappAnalytics> analyticsProvider;

  public MiniAppsCatalogViewModel_Factory(Provider<VkAuthInteractor> interactorProvider, Provider<MiniappAnalytics> analyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MiniAppsCatalogViewModel_Factory create(Provider<VkAuthInteractor> interactorProvider, Provider<MiniappAnalytics> analyticsProvider) {
    return new MiniAppsCatalogViewModel_Factory(interactorProvider, analyticsProvider);
  }

  @Override
  public MiniAppsCatalogViewModel get() {
    // Both providers are asked again on every call, so whether view models share an interactor or
    // analytics object depends on how those bindings are scoped, not on this factory.
    return newInstance(interactorProvider.get(), analyticsProvider.get());
  }

  public static MiniAppsCatalogViewModel newInstance(VkAuthInteractor interactor,
      MiniappAnalytics analytics) {
    return new MiniAppsCatalogViewModel(interactor, analytics);
  }
}
