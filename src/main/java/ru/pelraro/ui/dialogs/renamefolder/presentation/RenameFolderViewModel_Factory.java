/*
 * Builds RenameFolderViewModel instances. get() takes a FoldersRepository and a coroutine
 * dispatcher from the stored providers and passes them to newInstance, which calls the constructor
 * with the repository first and the dispatcher second. The qualifier metadata names
 * ViewModelDispatcher for the dispatcher dependency.
 */
package ru.pelraro.ui.dialogs.renamefolder.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.logic.content.impl.FoldersRepository;

@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.ViewModelDispatcher")
@DaggerGenerated
public final class RenameFolderViewModel_Factory implements Factory<RenameFolderViewModel> {
  private Provider<FoldersRepository> repositoryProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  public RenameFolderViewModel_Factory(Provider<FoldersRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static RenameFolderViewModel_Factory create(Provider<FoldersRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RenameFolderViewModel_Factory(repositoryProvider, dispatcherProvider);
  }

  @Override
  public RenameFolderViewModel get() {
    // The argument order here is repository then dispatcher, the reverse of the delete-folder
    // factory. It has to match this view model constructor's parameter order.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static RenameFolderViewModel newInstance(FoldersRepository repository,
      CoroutineDispatcher dispatcher) {
    return new RenameFolderViewModel(repository, dispatcher);
  }
}
