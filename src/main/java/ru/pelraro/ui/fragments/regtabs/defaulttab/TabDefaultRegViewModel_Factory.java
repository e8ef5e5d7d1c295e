/*
 * Dagger factory for TabDefaultRegViewModel. create() wraps an interactor provider, and each get()
 * fetches an interactor from it and hands it to newInstance, which runs the view model
 * constructor. newInstance can also be called directly with an interactor already in hand.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TabDefaultRegViewModel_Factory implements Factory<TabDefaultRegViewModel> {
  private Provider<TabDefaultRegInteractor> interactorProvider;

  public TabDefaultRegViewModel_Factory(Provider<TabDefaultRegInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static TabDefaultRegViewModel_Factory create(Provider<TabDefaultRegInteractor> interactorProvider) {
    return new TabDefaultRegViewModel_Factory(interactorProvider);
  }

  @Override
  public TabDefaultRegViewModel get() {
    // A fresh view model is built on every call; no instance is cached here.
    return newInstance(interactorProvider.get());
  }

  public static TabDefaultRegViewModel newInstance(TabDefaultRegInteractor interactor) {
    return new TabDefaultRegViewModel(interactor);
  }
}
