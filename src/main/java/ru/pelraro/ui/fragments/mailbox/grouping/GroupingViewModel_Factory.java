/*
 * Dagger factory for GroupingViewModel. It holds a provider of the grouping interactor, and each
 * get() asks that provider for an interactor and builds a new view model through newInstance.
 */
package ru.pelraro.ui.fragments.mailbox.grouping;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupingViewModel_Factory implements Factory<GroupingViewModel> {
  private Provider<GroupingInteractor> interactorProvider;

  public GroupingViewModel_Factory(Provider<GroupingInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static GroupingViewModel_Factory create(Provider<GroupingInteractor> interactorProvider) {
    return new GroupingViewModel_Factory(interactorProvider);
  }

  @Override
  public GroupingViewModel get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * Static, so a caller that already has an interactor can build the view model without going
   * through a provider.
   */
  public static GroupingViewModel newInstance(GroupingInteractor interactor) {
    return new GroupingViewModel(interactor);
  }
}
