/*
 * Creates a FilledMailInteractor from one DataManager. get() reads the manager from its provider
 * on every call, forwards it to the module's provideFilledMailInteractor, and returns the result
 * only after it has been checked for null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideFilledMailInteractorFactory implements Factory<FilledMailInteractor> {
  private Provider<DataManager> dataManagerProvider;

  public ViewModelModule_ProvideFilledMailInteractorFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static ViewModelModule_ProvideFilledMailInteractorFactory create(Provider<DataManager> dataManagerProvider) {
    return new ViewModelModule_ProvideFilledMailInteractorFactory(dataManagerProvider);
  }

  /**
   * Usable without a provider when a DataManager is already at hand; checkNotNullFromProvides
   * throws NullPointerException if the module yields null.
   */
  public static FilledMailInteractor provideFilledMailInteractor(DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideFilledMailInteractor(dataManager));
  }

  @Override
  public FilledMailInteractor get() {
    // No result is cached, so every call gives a fresh module invocation.
    return provideFilledMailInteractor(dataManagerProvider.get());
  }
}
