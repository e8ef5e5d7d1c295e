/*
 * Builds PromoPlateViewModel instances for the dependency graph. create stores a provider of
 * PromoPlateInteractor, and each get call asks that provider for an interactor and passes it to
 * newInstance, which calls the constructor.
 */
package ru.pelraro.ui.fragments.mailbox.promoplate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromoPlateViewModel_Factory implements Factory<PromoPlateViewModel> {
  // Read again on every get call, so the view models share an interactor only if the provider
  // itself hands back the same one.
  private Provider<PromoPlateInteractor> interactorProvider;

  public PromoPlateViewModel_Factory(Provider<PromoPlateInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static PromoPlateViewModel_Factory create(Provider<PromoPlateInteractor> interactorProvider) {
    return new PromoPlateViewModel_Factory(interactorProvider);
  }

  @Override
  public PromoPlateViewModel get() {
    return newInstance(interactorProvider.get());
  }

  // Lets a caller that already holds an interactor build the view model without going through a
  // provider.
  public static PromoPlateViewModel newInstance(PromoPlateInteractor interactor) {
    return new PromoPlateViewModel(interactor);
  }
}
