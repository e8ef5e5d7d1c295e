/*
 * A Dagger factory for CleanFolderViewModel. get takes a FoldersRepository and a
 * CoroutineDispatcher from their providers and hands them to newInstance, which calls the
 * constructor. The qualifier metadata names ViewModelDispatcher, which marks the dispatcher
 * binding.
 */
package ru.pelraro.ui.dialogs.cleanfolder.presentation;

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
public final class CleanFolderViewModel_Factory implements Factory<CleanFolderViewModel> {
  private Provider<FoldersRepository> repositoryProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  public CleanFolderViewModel_Factory(Provider<FoldersRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CleanFolderViewModel_Factory create(Provider<FoldersRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CleanFolderViewModel_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Each call asks both providers again and builds a new view model; this factory keeps no
   * instance.
   */
  @Override
  public CleanFolderViewModel get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static CleanFolderViewModel newInstance(FoldersRepository repository,
      CoroutineDispatcher dispatcher) {
    return new CleanFolderViewModel(repository, dispatcher);
  }
}
