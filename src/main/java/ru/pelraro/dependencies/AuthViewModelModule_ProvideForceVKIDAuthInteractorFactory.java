/*
 * Supplies a ForceVKIDAuthInteractor built from a ConfigurationRepository, a VkSdkProvider and a
 * CredentialsExchanger. Each is taken from its provider and passed to
 * AuthViewModelModule.INSTANCE.provideForceVKIDAuthInteractor. The three providers are fixed when
 * the factory is built, get() resolves them per call, and the static method accepts ready
 * instances. VkSdkProvider and ConfigurationRepository have their own factories in this package,
 * which the graph can pass in as these providers.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthInteractor;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory implements Factory<ForceVKIDAuthInteractor> {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<VkSdkProvider> vkSdkProviderProvider;

  private Provider<CredentialsExchanger> credentialsExchangerProvider;

  /**
   * The parameter order here is the order in which get() later passes the resolved values to the
   * module method.
   */
  public AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<VkSdkProvider> vkSdkProviderProvider, Provider<CredentialsExchanger> credentialsExchangerProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.vkSdkProviderProvider = vkSdkProviderProvider;
    this.credentialsExchangerProvider = credentialsExchangerProvider;
  }

  public static AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<VkSdkProvider> vkSdkProviderProvider, Provider<CredentialsExchanger> credentialsExchangerProvider) {
    return new AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory(configurationRepositoryProvider, vkSdkProviderProvider, credentialsExchangerProvider);
  }

  @Override
  public ForceVKIDAuthInteractor get() {
    // Providers run in argument order (repository, SDK provider, exchanger), and a throw from one
    // skips the rest. A null interactor causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideForceVKIDAuthInteractor(configurationRepositoryProvider.get(), vkSdkProviderProvider.get(), credentialsExchangerProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideForceVKIDAuthInteractor(ConfigurationRepository, VkSdkProvider, CredentialsExchanger)}.
   */
  public static ForceVKIDAuthInteractor provideForceVKIDAuthInteractor(
      ConfigurationRepository configurationRepository, VkSdkProvider vkSdkProvider,
      CredentialsExchanger credentialsExchanger) {
    // Bypasses the providers; the null check is unchanged.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideForceVKIDAuthInteractor(configurationRepository, vkSdkProvider, credentialsExchanger));
  }
}
