/*
 * Builds SafeGalleryAttachViewModel instances for Dagger. The factory instance holds a provider of
 * the interactor, and get pulls an interactor from it and passes it to newInstance, which calls
 * the constructor. The static create wraps a provider, and newInstance builds directly from a
 * ready interactor.
 */
package ru.pelraro.ui.fragments.mailbox.attach.plate.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SafeGalleryAttachViewModel_Factory implements Factory<SafeGalleryAttachViewModel> {
  private Provider<SafeAttachInteractor> interactorProvider;

  public SafeGalleryAttachViewModel_Factory(Provider<SafeAttachInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static SafeGalleryAttachViewModel_Factory create(Provider<SafeAttachInteractor> interactorProvider) {
    return new SafeGalleryAttachViewModel_Factory(interactorProvider);
  }

  @Override
  public SafeGalleryAttachViewModel get() {
    // The provider is asked again on every call, so whether two view models share one interactor
    // depends on that provider's scope.
    return newInstance(interactorProvider.get());
  }

  public static SafeGalleryAttachViewModel newInstance(SafeAttachInteractor interactor) {
    return new SafeGalleryAttachViewModel(interactor);
  }
}
