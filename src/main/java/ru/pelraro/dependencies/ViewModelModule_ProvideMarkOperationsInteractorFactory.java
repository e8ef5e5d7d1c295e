/*
 * Creates a MarkOperationsInteractor from one DataManager. Every get() call reads the provider,
 * calls the module's provideMarkOperationsInteractor, and checks the result for null before
 * returning it.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideMarkOperationsInteractorFactory implements Factory<MarkOperationsInteractor> {
  private Provider<DataManager> dataManagerProvider;

  public ViewModelModule_ProvideMarkOperationsInteractorFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static ViewModelModule_ProvideMarkOperationsInteractorFactory create(Provider<DataManager> dataManagerProvider) {
    return new ViewModelModule_ProvideMarkOperationsInteractorFactory(dataManagerProvider);
  }

  /**
   * Static entry for callers that already hold a DataManager; it applies the same null check as
   * get().
   */
  public static MarkOperationsInteractor provideMarkOperationsInteractor(DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideMarkOperationsInteractor(dataManager));
  }

  @Override
  public MarkOperationsInteractor get() {
    // A fresh module call happens on each invocation, because this class stores no result.
    return provideMarkOperationsInteractor(dataManagerProvider.get());
  }
}
