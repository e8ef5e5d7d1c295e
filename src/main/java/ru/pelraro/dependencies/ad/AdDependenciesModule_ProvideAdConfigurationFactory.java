/*
 * Turns a ConfigurationRepository provider into AdConfiguration instances: the component makes
 * this factory through create(), and each get() fetches the repository and has
 * AdDependenciesModule build the ad configuration from it, rejecting a null result.
 */
package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.config.ConfigurationRepository;

/**
 * No scope or qualifier is recorded, so any caching of the AdConfiguration must come from outside
 * this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_ProvideAdConfigurationFactory implements Factory<AdConfiguration> {
  private Provider<ConfigurationRepository> configurationRepository;

  public AdDependenciesModule_ProvideAdConfigurationFactory(Provider<ConfigurationRepository> configurationRepository) {
    this.configurationRepository = configurationRepository;
  }

  public static AdDependenciesModule_ProvideAdConfigurationFactory create(Provider<ConfigurationRepository> configurationRepository) {
    return new AdDependenciesModule_ProvideAdConfigurationFactory(configurationRepository);
  }

  @Override
  public AdConfiguration get() {
    // The repository is looked up on every call rather than once at construction.
    return provideAdConfiguration(configurationRepository.get());
  }

  public static AdConfiguration provideAdConfiguration(ConfigurationRepository configurationRepository) {
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideAdConfiguration(configurationRepository));
  }
}
