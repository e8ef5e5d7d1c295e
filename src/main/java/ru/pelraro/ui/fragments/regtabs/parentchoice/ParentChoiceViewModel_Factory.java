/*
 * Dagger factory for ParentChoiceViewModel. create() stores an interactor provider, and get()
 * obtains one interactor and passes it to newInstance, which invokes the view model constructor.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParentChoiceViewModel_Factory implements Factory<ParentChoiceViewModel> {
  private Provider<ParentChoiceInteractor> interactorProvider;

  public ParentChoiceViewModel_Factory(Provider<ParentChoiceInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static ParentChoiceViewModel_Factory create(Provider<ParentChoiceInteractor> interactorProvider) {
    return new ParentChoiceViewModel_Factory(interactorProvider);
  }

  @Override
  public ParentChoiceViewModel get() {
    // Nothing is cached, so every call yields a separate view model built around whatever the
    // provider returns.
    return newInstance(interactorProvider.get());
  }

  public static ParentChoiceViewModel newInstance(ParentChoiceInteractor interactor) {
    return new ParentChoiceViewModel(interactor);
  }
}
