/*
 * Creates a CallsRepository from a DataManager and a CallsAuthProvider. get() resolves both
 * Providers, data manager first, and passes them to the static provideCallsRepository, which calls
 * CallsModule.INSTANCE and refuses a null return. Because get() keeps no reference to what it
 * builds, each call yields whatever the module method returns for newly resolved inputs.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calls.CallsAuthProvider;
import ru.pelraro.calls.CallsRepository;
import ru.pelraro.logic.content.DataManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallsModule_ProvideCallsRepositoryFactory implements Factory<CallsRepository> {
  private Provider<DataManager> dataManagerProvider;

  /**
   * Resolved on each get() after dataManagerProvider; no value is held between calls.
   */
  private Provider<CallsAuthProvider> authProviderProvider;

  public CallsModule_ProvideCallsRepositoryFactory(Provider<DataManager> dataManagerProvider, Provider<CallsAuthProvider> authProviderProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.authProviderProvider = authProviderProvider;
  }

  public static CallsModule_ProvideCallsRepositoryFactory create(Provider<DataManager> dataManagerProvider, Provider<CallsAuthProvider> authProviderProvider) {
    return new CallsModule_ProvideCallsRepositoryFactory(dataManagerProvider, authProviderProvider);
  }

  @Override
  public CallsRepository get() {
    return provideCallsRepository(dataManagerProvider.get(), authProviderProvider.get());
  }

  public static CallsRepository provideCallsRepository(DataManager dataManager,
      CallsAuthProvider authProvider) {
    return Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideCallsRepository(dataManager, authProvider));
  }
}
