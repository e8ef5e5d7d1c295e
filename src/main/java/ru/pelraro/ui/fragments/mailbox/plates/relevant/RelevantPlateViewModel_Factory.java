/*
 * Creates RelevantPlateViewModel objects for injection from one RelevantPlateInteractor provider.
 * create builds a factory around the provider; get requests an interactor on each call and passes
 * it to newInstance, which runs the view model constructor and can be used directly where an
 * interactor is already at hand.
 */
package ru.pelraro.ui.fragments.mailbox.plates.relevant;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RelevantPlateViewModel_Factory implements Factory<RelevantPlateViewModel> {
  /**
   * Read on every get call, so the interactor's lifetime follows the provider's binding, not this
   * factory.
   */
  private Provider<RelevantPlateInteractor> relevantPlateInteractorProvider;

  public RelevantPlateViewModel_Factory(Provider<RelevantPlateInteractor> relevantPlateInteractorProvider) {
    this.relevantPlateInteractorProvider = relevantPlateInteractorProvider;
  }

  public static RelevantPlateViewModel_Factory create(Provider<RelevantPlateInteractor> relevantPlateInteractorProvider) {
    return new RelevantPlateViewModel_Factory(relevantPlateInteractorProvider);
  }

  @Override
  public RelevantPlateViewModel get() {
    // One new view model per call.
    return newInstance(relevantPlateInteractorProvider.get());
  }

  public static RelevantPlateViewModel newInstance(
      RelevantPlateInteractor relevantPlateInteractor) {
    return new RelevantPlateViewModel(relevantPlateInteractor);
  }
}
