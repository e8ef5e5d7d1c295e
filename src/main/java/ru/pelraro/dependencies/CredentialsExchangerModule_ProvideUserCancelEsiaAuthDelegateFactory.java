/*
 * Supplies a UserCancelEsiaAuthDelegate built from MailAnalyticsKt via
 * CredentialsExchangerModule.INSTANCE. get() fetches the analytics object from its Provider and
 * passes it to the static provideUserCancelEsiaAuthDelegate, which enforces a non-null result. The
 * factory holds only the Provider, so no instance is built until get() is called.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalyticsKt;
import ru.pelraro.ui.auth.universal.esia.UserCancelEsiaAuthDelegate;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CredentialsExchangerModule_ProvideUserCancelEsiaAuthDelegateFactory implements Factory<UserCancelEsiaAuthDelegate> {
  /**
   * Stored at construction and read only inside get(); neither create() nor the constructor calls
   * it.
   */
  private Provider<MailAnalyticsKt> analyticsKtProvider;

  public CredentialsExchangerModule_ProvideUserCancelEsiaAuthDelegateFactory(Provider<MailAnalyticsKt> analyticsKtProvider) {
    this.analyticsKtProvider = analyticsKtProvider;
  }

  public static CredentialsExchangerModule_ProvideUserCancelEsiaAuthDelegateFactory create(Provider<MailAnalyticsKt> analyticsKtProvider) {
    return new CredentialsExchangerModule_ProvideUserCancelEsiaAuthDelegateFactory(analyticsKtProvider);
  }

  @Override
  public UserCancelEsiaAuthDelegate get() {
    return provideUserCancelEsiaAuthDelegate(analyticsKtProvider.get());
  }

  public static UserCancelEsiaAuthDelegate provideUserCancelEsiaAuthDelegate(
      MailAnalyticsKt analyticsKt) {
    return Preconditions.checkNotNullFromProvides(CredentialsExchangerModule.INSTANCE.provideUserCancelEsiaAuthDelegate(analyticsKt));
  }
}
