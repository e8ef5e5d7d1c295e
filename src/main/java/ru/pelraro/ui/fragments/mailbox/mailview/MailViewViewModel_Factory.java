/*
 * Dagger factory for MailViewViewModel. It holds providers for the mail view interactor and the
 * mark operations interactor, and each get() fetches one of each and builds a new view model
 * through newInstance.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailViewViewModel_Factory implements Factory<MailViewViewModel> {
  private Provider<MailViewInteractor> interactorProvider;

  private Provider<MarkOperationsInteractor> markOperationsInteractorProvider;

  public MailViewViewModel_Factory(Provider<MailViewInteractor> interactorProvider, Provider<MarkOperationsInteractor> markOperationsInteractorProvider) {
    this.interactorProvider = interactorProvider;
    this.markOperationsInteractorProvider = markOperationsInteractorProvider;
  }

  public static MailViewViewModel_Factory create(Provider<MailViewInteractor> interactorProvider, Provider<MarkOperationsInteractor> markOperationsInteractorProvider) {
    return new MailViewViewModel_Factory(interactorProvider, markOperationsInteractorProvider);
  }

  @Override
  public MailViewViewModel get() {
    // Arguments are fetched in constructor order, the interactor first and then the mark
    // operations interactor, and each provider is queried once per call.
    return newInstance(interactorProvider.get(), markOperationsInteractorProvider.get());
  }

  /**
   * Lets a caller that already has both interactors build the view model directly.
   */
  public static MailViewViewModel newInstance(MailViewInteractor interactor,
      MarkOperationsInteractor markOperationsInteractor) {
    return new MailViewViewModel(interactor, markOperationsInteractor);
  }
}
