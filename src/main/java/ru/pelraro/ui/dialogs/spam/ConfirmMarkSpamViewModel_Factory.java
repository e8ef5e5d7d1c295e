/*
 * Builds ConfirmMarkSpamViewModel instances. get() fetches a ConfirmMarkSpamInteractor and a
 * StringResolver from the stored providers and passes them to newInstance, which calls the view
 * model's constructor with them in that order. The empty qualifier metadata means neither
 * dependency carries a qualifier.
 */
package ru.pelraro.ui.dialogs.spam;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.utils.StringResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfirmMarkSpamViewModel_Factory implements Factory<ConfirmMarkSpamViewModel> {
  private Provider<ConfirmMarkSpamInteractor> interactorProvider;

  private Provider<StringResolver> resolverProvider;

  public ConfirmMarkSpamViewModel_Factory(Provider<ConfirmMarkSpamInteractor> interactorProvider, Provider<StringResolver> resolverProvider) {
    this.interactorProvider = interactorProvider;
    this.resolverProvider = resolverProvider;
  }

  public static ConfirmMarkSpamViewModel_Factory create(Provider<ConfirmMarkSpamInteractor> interactorProvider, Provider<StringResolver> resolverProvider) {
    return new ConfirmMarkSpamViewModel_Factory(interactorProvider, resolverProvider);
  }

  @Override
  public ConfirmMarkSpamViewModel get() {
    // Fresh values are requested from both providers on every call, and this factory keeps no
    // reference to any view model it creates.
    return newInstance(interactorProvider.get(), resolverProvider.get());
  }

  public static ConfirmMarkSpamViewModel newInstance(ConfirmMarkSpamInteractor interactor,
      StringResolver resolver) {
    return new ConfirmMarkSpamViewModel(interactor, resolver);
  }
}
