/*
 * Builds TabChildRegViewModel from a ChildTabInteractor and an IsAgeBelow14UseCase. create stores
 * one provider for each, and each get queries them, interactor first, then hands both results to
 * newInstance, which calls the constructor.
 */
package ru.pelraro.ui.fragments.regtabs.childtab;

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
public final class TabChildRegViewModel_Factory implements Factory<TabChildRegViewModel> {
  private Provider<ChildTabInteractor> interactorProvider;

  private Provider<IsAgeBelow14UseCase> useCaseProvider;

  public TabChildRegViewModel_Factory(Provider<ChildTabInteractor> interactorProvider, Provider<IsAgeBelow14UseCase> useCaseProvider) {
    this.interactorProvider = interactorProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static TabChildRegViewModel_Factory create(Provider<ChildTabInteractor> interactorProvider, Provider<IsAgeBelow14UseCase> useCaseProvider) {
    return new TabChildRegViewModel_Factory(interactorProvider, useCaseProvider);
  }

  @Override
  public TabChildRegViewModel get() {
    // Every call makes a new view model. Its dependencies are shared across view models only if
    // the providers return the same objects.
    return newInstance(interactorProvider.get(), useCaseProvider.get());
  }

  // Lets a caller holding both dependencies build the view model without providers.
  public static TabChildRegViewModel newInstance(ChildTabInteractor interactor,
      IsAgeBelow14UseCase useCase) {
    return new TabChildRegViewModel(interactor, useCase);
  }
}
