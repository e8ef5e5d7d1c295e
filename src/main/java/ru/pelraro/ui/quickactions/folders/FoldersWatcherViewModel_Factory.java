/*
 * Builds FoldersWatcherViewModel instances from a FoldersWatcherInteractor. get asks the
 * interactor provider for a value on each call and hands it to newInstance, so every get returns a
 * new view model. create wraps a provider in a factory, and newInstance builds a view model
 * directly from an interactor the caller already has.
 */
package ru.pelraro.ui.quickactions.folders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoldersWatcherViewModel_Factory implements Factory<FoldersWatcherViewModel> {
   private Provider<FoldersWatcherInteractor> interactorProvider;

  public FoldersWatcherViewModel_Factory(Provider<FoldersWatcherInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static FoldersWatcherViewModel_Factory create(Provider<FoldersWatcherInteractor> interactorProvider) {
    return new FoldersWatcherViewModel_Factory(interactorProvider);
  }

   public static FoldersWatcherViewModel newInstance(FoldersWatcherInteractor interactor) {
      return new FoldersWatcherViewModel(interactor);
   }

   @Override
   public FoldersWatcherViewModel get() {
      return newInstance(this.interactorProvider.get());
   }
}
