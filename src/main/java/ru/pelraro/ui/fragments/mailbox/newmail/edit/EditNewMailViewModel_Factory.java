/*
 * Creates EditNewMailViewModel for Dagger from a single provider of EditNewMailInteractor; get()
 * resolves that provider and hands the result to newInstance, which calls the constructor.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditNewMailViewModel_Factory implements Factory<EditNewMailViewModel> {
  private Provider<EditNewMailInteractor> interactorProvider;

  public EditNewMailViewModel_Factory(Provider<EditNewMailInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static EditNewMailViewModel_Factory create(Provider<EditNewMailInteractor> interactorProvider) {
    return new EditNewMailViewModel_Factory(interactorProvider);
  }

  @Override
  public EditNewMailViewModel get() {
    // The provider is queried on every call, so each get() yields a separate view model.
    return newInstance(interactorProvider.get());
  }

  // Static, so generated code can build the view model from an already resolved interactor without
  // a factory object.
  public static EditNewMailViewModel newInstance(EditNewMailInteractor interactor) {
    return new EditNewMailViewModel(interactor);
  }
}
