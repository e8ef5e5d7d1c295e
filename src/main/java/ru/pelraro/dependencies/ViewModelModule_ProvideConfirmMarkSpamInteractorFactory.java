package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor;

/**
 * Dagger factory for ConfirmMarkSpamInteractor. It keeps no result, so each get() builds through
 * the module again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideConfirmMarkSpamInteractorFactory implements Factory<ConfirmMarkSpamInteractor> {
  private Provider<DataManager> dataManagerProvider;

  public ViewModelModule_ProvideConfirmMarkSpamInteractorFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static ViewModelModule_ProvideConfirmMarkSpamInteractorFactory create(Provider<DataManager> dataManagerProvider) {
    return new ViewModelModule_ProvideConfirmMarkSpamInteractorFactory(dataManagerProvider);
  }

  public static ConfirmMarkSpamInteractor provideConfirmMarkSpamInteractor(DataManager dataManager) {
    // A null from the module method is turned into a NullPointerException here rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideConfirmMarkSpamInteractor(dataManager));
  }

  @Override
  public ConfirmMarkSpamInteractor get() {
    // The DataManager is fetched anew from its provider on each call.
    return provideConfirmMarkSpamInteractor(dataManagerProvider.get());
  }
}
