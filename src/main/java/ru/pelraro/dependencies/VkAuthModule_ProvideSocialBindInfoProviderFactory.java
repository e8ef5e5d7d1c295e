/*
 * Creates SocialBindInfoProvider objects for Dagger from an AccountManagerWrapper and a
 * CredentialsExchanger. The component builds this factory via create(); each get() reads both
 * providers, account manager first, and forwards them through the static method to
 * VkAuthModule.provideSocialBindInfoProvider, which must not return null or a NullPointerException
 * is thrown.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.SocialBindInfoProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VkAuthModule_ProvideSocialBindInfoProviderFactory implements Factory<SocialBindInfoProvider> {
  private Provider<AccountManagerWrapper> accountManagerWrapper;

  /**
   * Kept as a provider, not a value, so the exchanger is only obtained when get() is called.
   */
  private Provider<CredentialsExchanger> credentialsExchanger;

  public VkAuthModule_ProvideSocialBindInfoProviderFactory(Provider<AccountManagerWrapper> accountManagerWrapper, Provider<CredentialsExchanger> credentialsExchanger) {
    this.accountManagerWrapper = accountManagerWrapper;
    this.credentialsExchanger = credentialsExchanger;
  }

  public static VkAuthModule_ProvideSocialBindInfoProviderFactory create(Provider<AccountManagerWrapper> accountManagerWrapper, Provider<CredentialsExchanger> credentialsExchanger) {
    return new VkAuthModule_ProvideSocialBindInfoProviderFactory(accountManagerWrapper, credentialsExchanger);
  }

  @Override
  public SocialBindInfoProvider get() {
    return provideSocialBindInfoProvider(accountManagerWrapper.get(), credentialsExchanger.get());
  }

  public static SocialBindInfoProvider provideSocialBindInfoProvider(
      AccountManagerWrapper accountManagerWrapper,
      CredentialsExchanger credentialsExchanger) {
    // The static form lets callers with already-built dependencies skip the providers while
    // keeping the same null check.
    return Preconditions.checkNotNullFromProvides(VkAuthModule.INSTANCE.provideSocialBindInfoProvider(accountManagerWrapper, credentialsExchanger));
  }
}
