/*
 * Builds FolderChooserViewModel instances from a single FolderChooserInteractor. get() asks the
 * stored provider for an interactor and passes it to newInstance, which calls the view model's
 * constructor. create() and the public constructor only store the provider and build nothing yet.
 */
package ru.pelraro.ui.folder.chooser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderChooserViewModel_Factory implements Factory<FolderChooserViewModel> {
  private Provider<FolderChooserInteractor> interactorProvider;

  public FolderChooserViewModel_Factory(Provider<FolderChooserInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static FolderChooserViewModel_Factory create(Provider<FolderChooserInteractor> interactorProvider) {
    return new FolderChooserViewModel_Factory(interactorProvider);
  }

  @Override
  public FolderChooserViewModel get() {
    return newInstance(interactorProvider.get());
  }

  public static FolderChooserViewModel newInstance(FolderChooserInteractor interactor) {
    return new FolderChooserViewModel(interactor);
  }
}
