/*
 * Provides a FeedbackInteractor built from a DataManager, an SSLCertificatesManager and a
 * ConfigurationRepository. The three providers are stored at construction and read only inside
 * get(), in that order. get() then sends the values through the static provideFeedbackInteractor,
 * which asks ViewModelModule.INSTANCE for the interactor and throws NullPointerException if it
 * gets null. Each call repeats the whole path, since the factory holds no result.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackInteractor;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * No qualifiers are recorded, so each of the three dependencies resolves to the plain binding of
 * its type; the empty scope metadata means this factory keeps no instance between calls.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideFeedbackInteractorFactory implements Factory<FeedbackInteractor> {
  private Provider<DataManager> dataManagerProvider;

  private Provider<SSLCertificatesManager> sslCertificatesManagerProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  public ViewModelModule_ProvideFeedbackInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<SSLCertificatesManager> sslCertificatesManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.sslCertificatesManagerProvider = sslCertificatesManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static ViewModelModule_ProvideFeedbackInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<SSLCertificatesManager> sslCertificatesManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new ViewModelModule_ProvideFeedbackInteractorFactory(dataManagerProvider, sslCertificatesManagerProvider, configurationRepositoryProvider);
  }

  /**
   * Static path used when the caller already holds the three objects; the argument order must
   * match the module method's order of data manager, certificates manager, configuration
   * repository.
   */
  public static FeedbackInteractor provideFeedbackInteractor(DataManager dataManager,
      SSLCertificatesManager sslCertificatesManager,
      ConfigurationRepository configurationRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideFeedbackInteractor(dataManager, sslCertificatesManager, configurationRepository));
  }

  @Override
  public FeedbackInteractor get() {
    // Lookups happen left to right, so a failure in the certificates provider leaves the
    // configuration provider unread.
    return provideFeedbackInteractor(dataManagerProvider.get(), sslCertificatesManagerProvider.get(), configurationRepositoryProvider.get());
  }
}
