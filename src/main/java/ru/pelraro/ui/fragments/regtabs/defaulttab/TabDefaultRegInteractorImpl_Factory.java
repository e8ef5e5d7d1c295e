/*
 * Builds TabDefaultRegInteractorImpl instances for Dagger. get() pulls one IsAgeBelow14UseCase
 * from the stored provider and passes it to newInstance, which runs the constructor. create() is
 * the static entry point that wraps a provider in a new factory.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TabDefaultRegInteractorImpl_Factory implements Factory<TabDefaultRegInteractorImpl> {
  private Provider<IsAgeBelow14UseCase> isAgeBelow14UseCaseProvider;

  public TabDefaultRegInteractorImpl_Factory(Provider<IsAgeBelow14UseCase> isAgeBelow14UseCaseProvider) {
    this.isAgeBelow14UseCaseProvider = isAgeBelow14UseCaseProvider;
  }

  public static TabDefaultRegInteractorImpl_Factory create(Provider<IsAgeBelow14UseCase> isAgeBelow14UseCaseProvider) {
    return new TabDefaultRegInteractorImpl_Factory(isAgeBelow14UseCaseProvider);
  }

  @Override
  public TabDefaultRegInteractorImpl get() {
    // Each call asks the provider again, so whether the use case is shared depends on how that
    // provider is scoped.
    return newInstance(isAgeBelow14UseCaseProvider.get());
  }

  public static TabDefaultRegInteractorImpl newInstance(IsAgeBelow14UseCase isAgeBelow14UseCase) {
    return new TabDefaultRegInteractorImpl(isAgeBelow14UseCase);
  }
}
