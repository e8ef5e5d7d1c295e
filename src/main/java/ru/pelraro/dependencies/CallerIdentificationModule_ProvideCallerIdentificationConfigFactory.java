/*
 * Builds a CallerIdentificationConfig from a ConfigurationRepository for dependency injection.
 * get() pulls the repository from its Provider and hands it to the static
 * provideCallerIdentificationConfig, which delegates to CallerIdentificationModule.INSTANCE and
 * rejects a null result. Nothing is cached here, so each get() call fetches the repository again
 * and asks the module for a new result.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.CallerIdentificationConfig;
import ru.pelraro.config.ConfigurationRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallerIdentificationModule_ProvideCallerIdentificationConfigFactory implements Factory<CallerIdentificationConfig> {
  /**
   * Source of the repository; it is read on every get() call and never at construction.
   */
  private Provider<ConfigurationRepository> repositoryProvider;

  public CallerIdentificationModule_ProvideCallerIdentificationConfigFactory(Provider<ConfigurationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CallerIdentificationModule_ProvideCallerIdentificationConfigFactory create(Provider<ConfigurationRepository> repositoryProvider) {
    return new CallerIdentificationModule_ProvideCallerIdentificationConfigFactory(repositoryProvider);
  }

  @Override
  public CallerIdentificationConfig get() {
    return provideCallerIdentificationConfig(repositoryProvider.get());
  }

  public static CallerIdentificationConfig provideCallerIdentificationConfig(
      ConfigurationRepository repository) {
    return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.INSTANCE.provideCallerIdentificationConfig(repository));
  }
}
