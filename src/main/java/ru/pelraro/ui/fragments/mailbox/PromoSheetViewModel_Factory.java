/*
 * Dagger Factory for PromoSheetViewModel. get() resolves the interactor factory through its
 * Provider and hands it to newInstance, which calls the view model constructor. Each get() returns
 * a new view model.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PromoSheetViewModel_Factory implements Factory<PromoSheetViewModel> {
  private Provider<PromoSheetInteractor.Factory> interactorFactoryProvider;

  public PromoSheetViewModel_Factory(Provider<PromoSheetInteractor.Factory> interactorFactoryProvider) {
    this.interactorFactoryProvider = interactorFactoryProvider;
  }

  public static PromoSheetViewModel_Factory create(Provider<PromoSheetInteractor.Factory> interactorFactoryProvider) {
    return new PromoSheetViewModel_Factory(interactorFactoryProvider);
  }

  @Override
  public PromoSheetViewModel get() {
    return newInstance(interactorFactoryProvider.get());
  }

  /**
   * The view model's only dependency is the interactor factory. It is not given a ready-made
   * interactor.
   */
  public static PromoSheetViewModel newInstance(PromoSheetInteractor.Factory interactorFactory) {
    return new PromoSheetViewModel(interactorFactory);
  }
}
