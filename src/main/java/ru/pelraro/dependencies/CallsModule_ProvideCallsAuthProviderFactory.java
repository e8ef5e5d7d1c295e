package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.calls.CallsAuthProvider;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.util.log.Logger;

/**
 * Factory for CallsAuthProvider, built from the account-manager wrapper, DataManager and a Logger.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.AppLogger")
@DaggerGenerated
public final class CallsModule_ProvideCallsAuthProviderFactory implements Factory<CallsAuthProvider> {
  private Provider<AccountManagerWrapper> wrapperProvider;

  private Provider<DataManager> managerProvider;

  private Provider<Logger> loggerProvider;

  public CallsModule_ProvideCallsAuthProviderFactory(Provider<AccountManagerWrapper> wrapperProvider, Provider<DataManager> managerProvider, Provider<Logger> loggerProvider) {
    this.wrapperProvider = wrapperProvider;
    this.managerProvider = managerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static CallsModule_ProvideCallsAuthProviderFactory create(Provider<AccountManagerWrapper> wrapperProvider, Provider<DataManager> managerProvider, Provider<Logger> loggerProvider) {
    return new CallsModule_ProvideCallsAuthProviderFactory(wrapperProvider, managerProvider, loggerProvider);
  }

  @Override
  public CallsAuthProvider get() {
    // All three providers are called on every get(), in the same order as the static method's
    // parameters.
    return provideCallsAuthProvider(wrapperProvider.get(), managerProvider.get(), loggerProvider.get());
  }

  /**
   * Static form that forwards to CallsModule. Any Logger passed in is used as given.
   */
  public static CallsAuthProvider provideCallsAuthProvider(AccountManagerWrapper wrapper,
      DataManager manager, Logger logger) {
    return Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideCallsAuthProvider(wrapper, manager, logger));
  }
}
