/*
 * Yields a FoldersRepository from a DataManager. get() reads the manager from its provider, passes
 * it to the module's provideFoldersRepository, and rejects a null result, repeating all of this on
 * every call.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.FoldersRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideFoldersRepositoryFactory implements Factory<FoldersRepository> {
  private Provider<DataManager> dataManagerProvider;

  public ViewModelModule_ProvideFoldersRepositoryFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static ViewModelModule_ProvideFoldersRepositoryFactory create(Provider<DataManager> dataManagerProvider) {
    return new ViewModelModule_ProvideFoldersRepositoryFactory(dataManagerProvider);
  }

  /**
   * Callers with a DataManager can skip the provider; the module's return value is checked for
   * null before it is handed back.
   */
  public static FoldersRepository provideFoldersRepository(DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideFoldersRepository(dataManager));
  }

  @Override
  public FoldersRepository get() {
    // The provider is read on every call and no repository is stored here.
    return provideFoldersRepository(dataManagerProvider.get());
  }
}
