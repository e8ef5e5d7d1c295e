/*
 * Builds CreateFolderProgressViewModel instances for dependency injection. It holds providers for
 * the folders repository and a coroutine dispatcher. Each get call takes one value from each
 * provider and passes both to the constructor through newInstance, so every call makes a new view
 * model. The static create and newInstance methods build the factory or the view model directly.
 */
package ru.pelraro.ui.dialogs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.logic.content.impl.FoldersRepository;

/**
 * The qualifier metadata names the ViewModelDispatcher qualifier, which one of the injected
 * dependencies carries.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.ViewModelDispatcher")
@DaggerGenerated
public final class CreateFolderProgressViewModel_Factory implements Factory<CreateFolderProgressViewModel> {
  private Provider<FoldersRepository> repositoryProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  public CreateFolderProgressViewModel_Factory(Provider<FoldersRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CreateFolderProgressViewModel_Factory create(Provider<FoldersRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CreateFolderProgressViewModel_Factory(repositoryProvider, dispatcherProvider);
  }

  @Override
  public CreateFolderProgressViewModel get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static CreateFolderProgressViewModel newInstance(FoldersRepository repository,
      CoroutineDispatcher dispatcher) {
    return new CreateFolderProgressViewModel(repository, dispatcher);
  }
}
