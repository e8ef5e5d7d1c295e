/*
 * Dagger factory for RestoreAuthViewModel: get() requests a RestoreAuthInteractor from its
 * provider and builds a new view model around it on every call, while newInstance builds one from
 * an interactor already in hand.
 */
package ru.pelraro.auth.consumer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestoreAuthViewModel_Factory implements Factory<RestoreAuthViewModel> {
  private Provider<RestoreAuthInteractor> interactorProvider;

  public RestoreAuthViewModel_Factory(Provider<RestoreAuthInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static RestoreAuthViewModel_Factory create(Provider<RestoreAuthInteractor> interactorProvider) {
    return new RestoreAuthViewModel_Factory(interactorProvider);
  }

  public static RestoreAuthViewModel newInstance(RestoreAuthInteractor interactor) {
    return new RestoreAuthViewModel(interactor);
  }

  @Override
  public RestoreAuthViewModel get() {
    // The interactor provider is queried once per get(), so sharing depends on its scope.
    return newInstance(interactorProvider.get());
  }
}
