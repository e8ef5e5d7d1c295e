/*
 * Derives a NewAuthSdkConfig from a ConfigurationRepository by calling provideNewAuthSdkConfig on
 * an AuthenticatorModule instance held by the factory. get() fetches the repository from its
 * provider each time, so every call asks the module for a new config. The static method takes a
 * repository directly.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig;
import ru.pelraro.config.ConfigurationRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthenticatorModule_ProvideNewAuthSdkConfigFactory implements Factory<NewAuthSdkConfig> {
  /**
   * Unlike the view-model and base factories, this factory receives its module as a constructor
   * argument instead of reaching a static INSTANCE.
   */
  private AuthenticatorModule module;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  public AuthenticatorModule_ProvideNewAuthSdkConfigFactory(AuthenticatorModule module, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static AuthenticatorModule_ProvideNewAuthSdkConfigFactory create(AuthenticatorModule module, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new AuthenticatorModule_ProvideNewAuthSdkConfigFactory(module, configurationRepositoryProvider);
  }

  @Override
  public NewAuthSdkConfig get() {
    // A null config causes checkNotNullFromProvides to throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNewAuthSdkConfig(configurationRepositoryProvider.get()));
  }

  public static NewAuthSdkConfig provideNewAuthSdkConfig(AuthenticatorModule module,
      ConfigurationRepository configurationRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideNewAuthSdkConfig(configurationRepository));
  }
}
