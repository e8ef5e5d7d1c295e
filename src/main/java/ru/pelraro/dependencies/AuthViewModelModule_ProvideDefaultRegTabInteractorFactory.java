/*
 * Turns an IsAgeBelow14UseCase into a TabDefaultRegInteractor by handing the use case to
 * provideDefaultRegTabInteractor. get() asks the single provider for the use case, while the
 * static method uses one the caller supplies.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegInteractor;

/**
 * Factory for TabDefaultRegInteractor. It takes one dependency and reaches the module through
 * AuthViewModelModule.INSTANCE.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideDefaultRegTabInteractorFactory implements Factory<TabDefaultRegInteractor> {
  /**
   * Held for the factory's lifetime and queried again on every get() call. Whether the same
   * use-case instance comes back each time depends on the provider passed in.
   */
  private Provider<IsAgeBelow14UseCase> isAgeBelow14UseCaseProvider;

  public AuthViewModelModule_ProvideDefaultRegTabInteractorFactory(Provider<IsAgeBelow14UseCase> isAgeBelow14UseCaseProvider) {
    this.isAgeBelow14UseCaseProvider = isAgeBelow14UseCaseProvider;
  }

  public static AuthViewModelModule_ProvideDefaultRegTabInteractorFactory create(Provider<IsAgeBelow14UseCase> isAgeBelow14UseCaseProvider) {
    return new AuthViewModelModule_ProvideDefaultRegTabInteractorFactory(isAgeBelow14UseCaseProvider);
  }

  @Override
  public TabDefaultRegInteractor get() {
    // A null interactor is rejected with NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideDefaultRegTabInteractor(isAgeBelow14UseCaseProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideDefaultRegTabInteractor(IsAgeBelow14UseCase)}.
   */
  public static TabDefaultRegInteractor provideDefaultRegTabInteractor(
      IsAgeBelow14UseCase isAgeBelow14UseCase) {
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideDefaultRegTabInteractor(isAgeBelow14UseCase));
  }
}
