/*
 * Produces PushPromoViewModel instances from a PushPromoInteractor provider. The injector calls
 * create once to wrap the provider, then get for each view model, which fetches an interactor and
 * forwards it to newInstance, where the constructor is invoked.
 */
package ru.pelraro.ui.fragments.mailbox.plates.pushPromo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushPromoViewModel_Factory implements Factory<PushPromoViewModel> {
  private Provider<PushPromoInteractor> pushPromoInteractorProvider;

  public PushPromoViewModel_Factory(Provider<PushPromoInteractor> pushPromoInteractorProvider) {
    this.pushPromoInteractorProvider = pushPromoInteractorProvider;
  }

  public static PushPromoViewModel_Factory create(Provider<PushPromoInteractor> pushPromoInteractorProvider) {
    return new PushPromoViewModel_Factory(pushPromoInteractorProvider);
  }

  @Override
  public PushPromoViewModel get() {
    // Each call builds a new view model; nothing is cached in the factory.
    return newInstance(pushPromoInteractorProvider.get());
  }

  public static PushPromoViewModel newInstance(PushPromoInteractor pushPromoInteractor) {
    return new PushPromoViewModel(pushPromoInteractor);
  }
}
