/*
 * Supplies a LoginLogsInteractor from a Context and a DataManager. get() reads both providers,
 * context first, hands them to the module's provideLoginLogsInteractor, and returns the result
 * after a null check; each call repeats this in full.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsInteractor;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ViewModelModule_ProvideLoginLogsInteractorFactory implements Factory<LoginLogsInteractor> {
  private Provider<Context> contextProvider;

  private Provider<DataManager> dataManagerProvider;

  public ViewModelModule_ProvideLoginLogsInteractorFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static ViewModelModule_ProvideLoginLogsInteractorFactory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new ViewModelModule_ProvideLoginLogsInteractorFactory(contextProvider, dataManagerProvider);
  }

  /**
   * Static form for callers that already hold both objects; a null module result throws
   * NullPointerException.
   */
  public static LoginLogsInteractor provideLoginLogsInteractor(Context context,
      DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideLoginLogsInteractor(context, dataManager));
  }

  @Override
  public LoginLogsInteractor get() {
    // Reads both providers again on every call, so the factory never reuses an earlier interactor.
    return provideLoginLogsInteractor(contextProvider.get(), dataManagerProvider.get());
  }
}
