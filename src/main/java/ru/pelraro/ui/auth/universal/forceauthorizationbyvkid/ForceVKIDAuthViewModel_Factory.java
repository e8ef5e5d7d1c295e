/*
 * Produces ForceVKIDAuthViewModel objects from a stored Provider of ForceVKIDAuthInteractor. Each
 * get fetches an interactor at call time and passes it to newInstance, which builds the view
 * model.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForceVKIDAuthViewModel_Factory implements Factory<ForceVKIDAuthViewModel> {
  private  Provider<ForceVKIDAuthInteractor> interactorProvider;

  public ForceVKIDAuthViewModel_Factory(Provider<ForceVKIDAuthInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static ForceVKIDAuthViewModel_Factory create(Provider<ForceVKIDAuthInteractor> interactorProvider) {
    return new ForceVKIDAuthViewModel_Factory(interactorProvider);
  }

  @Override
  public ForceVKIDAuthViewModel get() {
    // Each call resolves an interactor and returns a fresh view model; this class caches nothing.
    return newInstance(interactorProvider.get());
  }

  /**
   * Calls the constructor directly, for callers that already hold an interactor.
   */
  public static  ForceVKIDAuthViewModel newInstance(ForceVKIDAuthInteractor interactor) {
    return new ForceVKIDAuthViewModel(interactor);
  }
}
