package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.mailbox.attach.plate.gallery.SafeAttachInteractor;

/**
 * Dagger factory that provides a SafeAttachInteractor through the module's gallery-plate method.
 * It holds no instance, so each get() calls the module.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideSafeAttachInteractorFactory implements Factory<SafeAttachInteractor> {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  public ViewModelModule_ProvideSafeAttachInteractorFactory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailAppAnalytics> analyticsProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ViewModelModule_ProvideSafeAttachInteractorFactory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailAppAnalytics> analyticsProvider) {
    return new ViewModelModule_ProvideSafeAttachInteractorFactory(configurationRepositoryProvider, analyticsProvider);
  }

  public static SafeAttachInteractor provideSafeAttachInteractor(
      ConfigurationRepository configurationRepository, MailAppAnalytics analytics) {
    // A null from the module method throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSafeAttachInteractor(configurationRepository, analytics));
  }

  @Override
  public SafeAttachInteractor get() {
    // The configuration comes first and analytics second, in the static method's parameter order.
    return provideSafeAttachInteractor(configurationRepositoryProvider.get(), analyticsProvider.get());
  }
}
