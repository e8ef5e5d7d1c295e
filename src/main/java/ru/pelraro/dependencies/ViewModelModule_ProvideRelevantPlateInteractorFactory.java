/*
 * Provides a RelevantPlateInteractor from a SmartSortManager and a DataManager. get() reads both
 * providers, smart-sort manager first, and passes them to the module's
 * provideRelevantPlateInteractor. A null result from the module raises NullPointerException
 * through the precondition check. Every call repeats the lookups and the module call.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateInteractor;
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideRelevantPlateInteractorFactory implements Factory<RelevantPlateInteractor> {
  private Provider<SmartSortManager> smartSortManagerProvider;

  private Provider<DataManager> dataManagerProvider;

  public ViewModelModule_ProvideRelevantPlateInteractorFactory(Provider<SmartSortManager> smartSortManagerProvider, Provider<DataManager> dataManagerProvider) {
    this.smartSortManagerProvider = smartSortManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static ViewModelModule_ProvideRelevantPlateInteractorFactory create(Provider<SmartSortManager> smartSortManagerProvider, Provider<DataManager> dataManagerProvider) {
    return new ViewModelModule_ProvideRelevantPlateInteractorFactory(smartSortManagerProvider, dataManagerProvider);
  }

  /**
   * The parameter order here, smart-sort manager before data manager, differs from most sibling
   * factories and must match the module method exactly.
   */
  public static RelevantPlateInteractor provideRelevantPlateInteractor(
      SmartSortManager smartSortManager, DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideRelevantPlateInteractor(smartSortManager, dataManager));
  }

  @Override
  public RelevantPlateInteractor get() {
    // The providers are read left to right, and no interactor is kept for later calls.
    return provideRelevantPlateInteractor(smartSortManagerProvider.get(), dataManagerProvider.get());
  }
}
