/*
 * Builds DeleteFolderProgressViewModel instances for the dependency graph. get() takes one
 * coroutine dispatcher and one FoldersRepository from the two stored providers and passes them, in
 * that order, to newInstance, which calls the view model's constructor. The qualifier metadata
 * names ViewModelDispatcher, so the dispatcher dependency is bound under that qualifier rather
 * than as a plain CoroutineDispatcher.
 */
package ru.pelraro.ui.dialogs.deletefolderprogress.presentation;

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
public final class DeleteFolderProgressViewModel_Factory implements Factory<DeleteFolderProgressViewModel> {
  private Provider<CoroutineDispatcher> dispatcherProvider;

  private Provider<FoldersRepository> repositoryProvider;

  public DeleteFolderProgressViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<FoldersRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static DeleteFolderProgressViewModel_Factory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<FoldersRepository> repositoryProvider) {
    return new DeleteFolderProgressViewModel_Factory(dispatcherProvider, repositoryProvider);
  }

  @Override
  public DeleteFolderProgressViewModel get() {
    // Both providers are asked again on every call, so whether the same dispatcher or repository
    // comes back depends on how those bindings are scoped, not on this factory.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static DeleteFolderProgressViewModel newInstance(CoroutineDispatcher dispatcher,
      FoldersRepository repository) {
    return new DeleteFolderProgressViewModel(dispatcher, repository);
  }
}
