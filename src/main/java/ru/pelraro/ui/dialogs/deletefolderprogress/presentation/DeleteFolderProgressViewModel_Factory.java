package ru.pelraro.ui.dialogs.deletefolderprogress.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.logic.content.impl.FoldersRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteFolderProgressViewModel_Factory implements Factory<DeleteFolderProgressViewModel> {
  private Provider<CoroutineDispatcher> dispatcherProvider;

  private Provider<FoldersRepository> repositoryProvider;

  @Override
  public DeleteFolderProgressViewModel get() {
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Argument order is dispatcher first, then repository, matching the constructor call below.
   */
  public static DeleteFolderProgressViewModel newInstance(CoroutineDispatcher dispatcher,
      FoldersRepository repository) {
    return new DeleteFolderProgressViewModel(dispatcher, repository);
  }
}
