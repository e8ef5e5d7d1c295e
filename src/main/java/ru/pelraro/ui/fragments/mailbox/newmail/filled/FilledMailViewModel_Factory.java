/*
 * Builds FilledMailViewModel instances for dependency injection. The injector gets a factory
 * through create, and each get call pulls a FilledMailInteractor and a MarkOperationsInteractor
 * from the two stored providers and passes them to newInstance, which calls the view model
 * constructor. newInstance can also be called directly with interactors already in hand.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filled;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilledMailViewModel_Factory implements Factory<FilledMailViewModel> {
  /**
   * Supplies the first constructor argument; get asks it again on every call, so whether instances
   * are shared depends on how this provider was bound.
   */
  private Provider<FilledMailInteractor> filledMailInteractorProvider;

  private Provider<MarkOperationsInteractor> markOperationsInteractorProvider;

  public FilledMailViewModel_Factory(Provider<FilledMailInteractor> filledMailInteractorProvider, Provider<MarkOperationsInteractor> markOperationsInteractorProvider) {
    this.filledMailInteractorProvider = filledMailInteractorProvider;
    this.markOperationsInteractorProvider = markOperationsInteractorProvider;
  }

  public static FilledMailViewModel_Factory create(Provider<FilledMailInteractor> filledMailInteractorProvider, Provider<MarkOperationsInteractor> markOperationsInteractorProvider) {
    return new FilledMailViewModel_Factory(filledMailInteractorProvider, markOperationsInteractorProvider);
  }

  @Override
  public FilledMailViewModel get() {
    // The providers are read in constructor order, interactor for mail first, then the
    // mark-operations one.
    return newInstance(filledMailInteractorProvider.get(), markOperationsInteractorProvider.get());
  }

  public static FilledMailViewModel newInstance(FilledMailInteractor filledMailInteractor,
      MarkOperationsInteractor markOperationsInteractor) {
    return new FilledMailViewModel(filledMailInteractor, markOperationsInteractor);
  }
}
