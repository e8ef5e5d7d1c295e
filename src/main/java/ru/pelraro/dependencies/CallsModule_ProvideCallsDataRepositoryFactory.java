package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calls.CallsAuthProvider;
import ru.pelraro.calls.CallsDataRepository;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;

/**
 * Factory for CallsDataRepository, which depends on DataManager, the configuration repository and
 * the calls auth provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallsModule_ProvideCallsDataRepositoryFactory implements Factory<CallsDataRepository> {
  private Provider<DataManager> managerProvider;

  private Provider<ConfigurationRepository> repositoryProvider;

  /**
   * This field is a Provider of CallsAuthProvider despite its name. Calling get() on it yields the
   * auth provider itself.
   */
  private Provider<CallsAuthProvider> authProvider;

  public CallsModule_ProvideCallsDataRepositoryFactory(Provider<DataManager> managerProvider, Provider<ConfigurationRepository> repositoryProvider, Provider<CallsAuthProvider> authProvider) {
    this.managerProvider = managerProvider;
    this.repositoryProvider = repositoryProvider;
    this.authProvider = authProvider;
  }

  public static CallsModule_ProvideCallsDataRepositoryFactory create(Provider<DataManager> managerProvider, Provider<ConfigurationRepository> repositoryProvider, Provider<CallsAuthProvider> authProvider) {
    return new CallsModule_ProvideCallsDataRepositoryFactory(managerProvider, repositoryProvider, authProvider);
  }

  @Override
  public CallsDataRepository get() {
    // Three providers are resolved per call, in parameter order: manager, repository, auth.
    return provideCallsDataRepository(managerProvider.get(), repositoryProvider.get(), authProvider.get());
  }

  /**
   * Static form for direct construction. It delegates straight to CallsModule.
   */
  public static CallsDataRepository provideCallsDataRepository(DataManager manager,
      ConfigurationRepository repository, CallsAuthProvider authProvider) {
    return Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideCallsDataRepository(manager, repository, authProvider));
  }
}
