/*
 * Builds a VkBindInteractor from seven collaborators: ConfigurationRepository,
 * MailFeatureProvider, VkAccountProvider, DataManager, AccountManagerWrapper, CredentialsExchanger
 * and InteractorAnalyticsProvider. These are the same six the VKID bind-email-promo factory uses,
 * plus a MailFeatureProvider placed second in the argument list. get() resolves every provider and
 * passes the values to AuthViewModelModule.INSTANCE.provideVkBindInteractor, while the static
 * method takes the seven instances directly. MailFeatureProvider, VkAccountProvider,
 * InteractorAnalyticsProvider and ConfigurationRepository have factories in this package that can
 * serve as these providers.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindInteractor;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;
import ru.pelraro.util.feature.MailFeatureProvider;
import ru.pelraro.util.vk_account.VkAccountProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideVkBindInteractorFactory implements Factory<VkBindInteractor> {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * The one dependency this factory has beyond the bind-email-promo factory. It sits between the
   * configuration repository and the VK account provider in every parameter list here.
   */
  private Provider<MailFeatureProvider> mailFeatureProviderProvider;

  private Provider<VkAccountProvider> vkAccountProviderProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<AccountManagerWrapper> accountManagerWrapperProvider;

  private Provider<CredentialsExchanger> credentialsExchangerProvider;

  private Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider;

  /**
   * All seven types differ, so passing the providers in the wrong order to this constructor or to
   * create is a compile error.
   */
  public AuthViewModelModule_ProvideVkBindInteractorFactory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailFeatureProvider> mailFeatureProviderProvider, Provider<VkAccountProvider> vkAccountProviderProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerWrapperProvider, Provider<CredentialsExchanger> credentialsExchangerProvider, Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.mailFeatureProviderProvider = mailFeatureProviderProvider;
    this.vkAccountProviderProvider = vkAccountProviderProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.accountManagerWrapperProvider = accountManagerWrapperProvider;
    this.credentialsExchangerProvider = credentialsExchangerProvider;
    this.interactorAnalyticsProviderProvider = interactorAnalyticsProviderProvider;
  }

  public static AuthViewModelModule_ProvideVkBindInteractorFactory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailFeatureProvider> mailFeatureProviderProvider, Provider<VkAccountProvider> vkAccountProviderProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerWrapperProvider, Provider<CredentialsExchanger> credentialsExchangerProvider, Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider) {
    return new AuthViewModelModule_ProvideVkBindInteractorFactory(configurationRepositoryProvider, mailFeatureProviderProvider, vkAccountProviderProvider, dataManagerProvider, accountManagerWrapperProvider, credentialsExchangerProvider, interactorAnalyticsProviderProvider);
  }

  @Override
  public VkBindInteractor get() {
    // Providers are evaluated left to right, and a throw from any of them stops both the remaining
    // lookups and the module call. checkNotNullFromProvides converts a null interactor into
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideVkBindInteractor(configurationRepositoryProvider.get(), mailFeatureProviderProvider.get(), vkAccountProviderProvider.get(), dataManagerProvider.get(), accountManagerWrapperProvider.get(), credentialsExchangerProvider.get(), interactorAnalyticsProviderProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideVkBindInteractor(ConfigurationRepository, MailFeatureProvider, VkAccountProvider, DataManager, AccountManagerWrapper, CredentialsExchanger, InteractorAnalyticsProvider)}.
   */
  public static VkBindInteractor provideVkBindInteractor(
      ConfigurationRepository configurationRepository, MailFeatureProvider mailFeatureProvider,
      VkAccountProvider vkAccountProvider, DataManager dataManager,
      AccountManagerWrapper accountManagerWrapper, CredentialsExchanger credentialsExchanger,
      InteractorAnalyticsProvider interactorAnalyticsProvider) {
    // For callers that already built all seven dependencies: there is no provider access, and the
    // null check is the same.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideVkBindInteractor(configurationRepository, mailFeatureProvider, vkAccountProvider, dataManager, accountManagerWrapper, credentialsExchanger, interactorAnalyticsProvider));
  }
}
