/*
 * Provides a FoldersWatcherInteractor from a single DataManager. Each get() call reads the
 * provider, calls ViewModelModule.INSTANCE.provideFoldersWatcherInteractor, and passes the result
 * through a null check before returning it.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.quickactions.folders.FoldersWatcherInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideFoldersWatcherInteractorFactory implements Factory<FoldersWatcherInteractor> {
  private Provider<DataManager> dataManagerProvider;

  public ViewModelModule_ProvideFoldersWatcherInteractorFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static ViewModelModule_ProvideFoldersWatcherInteractorFactory create(Provider<DataManager> dataManagerProvider) {
    return new ViewModelModule_ProvideFoldersWatcherInteractorFactory(dataManagerProvider);
  }

  /**
   * Static entry taking the DataManager directly; a null from the module leads to a
   * NullPointerException here, not at the injection site.
   */
  public static FoldersWatcherInteractor provideFoldersWatcherInteractor(DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideFoldersWatcherInteractor(dataManager));
  }

  @Override
  public FoldersWatcherInteractor get() {
    // No caching: a second get() reads the provider and calls the module method again.
    return provideFoldersWatcherInteractor(dataManagerProvider.get());
  }
}
