/*
 * Assembles a VKIDBindEmailPromoInteractor from six collaborators: ConfigurationRepository,
 * VkAccountProvider, DataManager, AccountManagerWrapper, CredentialsExchanger and
 * InteractorAnalyticsProvider. get() resolves each provider and passes the values to
 * AuthViewModelModule.INSTANCE.provideVKIDBindEmailPromoInteractor. Construction only stores the
 * providers, and all resolution happens in get(), once per call, with nothing cached. The static
 * method serves callers that already hold the six instances. VkAccountProvider,
 * InteractorAnalyticsProvider and ConfigurationRepository each have a factory in this package that
 * the graph can supply here as the provider.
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
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;
import ru.pelraro.util.vk_account.VkAccountProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory implements Factory<VKIDBindEmailPromoInteractor> {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<VkAccountProvider> vkAccountProviderProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<AccountManagerWrapper> accountManagerWrapperProvider;

  private Provider<CredentialsExchanger> credentialsExchangerProvider;

  private Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider;

  /**
   * Each parameter has a distinct type, so a misordered call to this constructor or to create
   * fails to compile rather than wiring the wrong dependency.
   */
  public AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<VkAccountProvider> vkAccountProviderProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerWrapperProvider, Provider<CredentialsExchanger> credentialsExchangerProvider, Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.vkAccountProviderProvider = vkAccountProviderProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.accountManagerWrapperProvider = accountManagerWrapperProvider;
    this.credentialsExchangerProvider = credentialsExchangerProvider;
    this.interactorAnalyticsProviderProvider = interactorAnalyticsProviderProvider;
  }

  public static AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<VkAccountProvider> vkAccountProviderProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerWrapperProvider, Provider<CredentialsExchanger> credentialsExchangerProvider, Provider<InteractorAnalyticsProvider> interactorAnalyticsProviderProvider) {
    return new AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory(configurationRepositoryProvider, vkAccountProviderProvider, dataManagerProvider, accountManagerWrapperProvider, credentialsExchangerProvider, interactorAnalyticsProviderProvider);
  }

  @Override
  public VKIDBindEmailPromoInteractor get() {
    // The six providers are queried in parameter order, and if any throws, the ones after it are
    // not queried and the module is not called. A null interactor from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideVKIDBindEmailPromoInteractor(configurationRepositoryProvider.get(), vkAccountProviderProvider.get(), dataManagerProvider.get(), accountManagerWrapperProvider.get(), credentialsExchangerProvider.get(), interactorAnalyticsProviderProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideVKIDBindEmailPromoInteractor(ConfigurationRepository, VkAccountProvider, DataManager, AccountManagerWrapper, CredentialsExchanger, InteractorAnalyticsProvider)}.
   */
  public static VKIDBindEmailPromoInteractor provideVKIDBindEmailPromoInteractor(
      ConfigurationRepository configurationRepository, VkAccountProvider vkAccountProvider,
      DataManager dataManager, AccountManagerWrapper accountManagerWrapper,
      CredentialsExchanger credentialsExchanger,
      InteractorAnalyticsProvider interactorAnalyticsProvider) {
    // Same module call and null check, without any provider lookups.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideVKIDBindEmailPromoInteractor(configurationRepository, vkAccountProvider, dataManager, accountManagerWrapper, credentialsExchanger, interactorAnalyticsProvider));
  }
}
