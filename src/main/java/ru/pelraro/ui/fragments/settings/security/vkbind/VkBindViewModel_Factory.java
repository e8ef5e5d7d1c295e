/*
 * A Dagger factory that builds the view model from a provider of its interactor. get asks the
 * provider for an interactor on every call and passes it to newInstance, which calls the
 * constructor. Each get therefore returns a new view model.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VkBindViewModel_Factory implements Factory<VkBindViewModel> {
  private Provider<VkBindInteractor> interactorProvider;

  public VkBindViewModel_Factory(Provider<VkBindInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static VkBindViewModel_Factory create(Provider<VkBindInteractor> interactorProvider) {
    return new VkBindViewModel_Factory(interactorProvider);
  }

  @Override
  public VkBindViewModel get() {
    return newInstance(interactorProvider.get());
  }

  public static VkBindViewModel newInstance(VkBindInteractor interactor) {
    return new VkBindViewModel(interactor);
  }
}
