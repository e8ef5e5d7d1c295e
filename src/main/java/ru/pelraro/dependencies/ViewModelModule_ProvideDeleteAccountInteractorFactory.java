/*
 * Builds a DeleteAccountInteractor from a data manager, a network manager and an analytics object,
 * each taken from its provider when get() is called. get() passes them to the static provide
 * method, which calls the module's singleton INSTANCE and throws NullPointerException on a null
 * result. The class keeps no state except the three providers, so every get() call repeats both
 * the lookups and the module call.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.NetworkManager;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountInteractor;

/**
 * The empty qualifier and scope metadata mean all three dependencies are unqualified bindings, and
 * this factory adds no scoping of its own.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideDeleteAccountInteractorFactory implements Factory<DeleteAccountInteractor> {
  private Provider<DataManager> dataManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  public ViewModelModule_ProvideDeleteAccountInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<NetworkManager> networkManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ViewModelModule_ProvideDeleteAccountInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<NetworkManager> networkManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
    return new ViewModelModule_ProvideDeleteAccountInteractorFactory(dataManagerProvider, networkManagerProvider, analyticsProvider);
  }

  /**
   * Takes ready instances in the same order as the module method's parameters and returns the
   * module's result only after the null check passes.
   */
  public static DeleteAccountInteractor provideDeleteAccountInteractor(DataManager dataManager,
      NetworkManager networkManager, MailAppAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideDeleteAccountInteractor(dataManager, networkManager, analytics));
  }

  @Override
  public DeleteAccountInteractor get() {
    // The providers are read in argument order, data manager first; an exception from one of them
    // stops the rest from being read and the module from being called.
    return provideDeleteAccountInteractor(dataManagerProvider.get(), networkManagerProvider.get(), analyticsProvider.get());
  }
}
