/*
 * Builds a SecurityCheckupInteractor for Dagger by pulling six dependencies from their providers
 * and passing them, in fixed order, to ViewModelModule.provideSecurityCheckupInteractor. The
 * component obtains this factory through create(), then calls get() whenever an interactor is
 * needed. get() resolves every provider at that moment and delegates to the static method, which
 * can also be called directly with ready-made values. A null from the module method is rejected
 * before it reaches the caller.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.helpers.LocalHelpersStorage;
import ru.pelraro.logic.security.checkup.SecurityCheckupInteractor;

/**
 * Empty scope metadata records that this binding has no scope, so nothing here caches the result
 * and each get() asks the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideSecurityCheckupInteractorFactory implements Factory<SecurityCheckupInteractor> {
  /**
   * Providers are stored unresolved; none is read until get() runs, so a dependency is only
   * created when an interactor is requested.
   */
  private Provider<ConfigurationRepository> configurationRepository;

  private Provider<DataManager> dataManager;

  private Provider<CoroutineScope> coroutineScope;

  private Provider<HelpersRepository> helpersRepository;

  private Provider<AccountManagerWrapper> accountManagerWrapper;

  private Provider<LocalHelpersStorage> localHelpersStorage;

  public ViewModelModule_ProvideSecurityCheckupInteractorFactory(Provider<ConfigurationRepository> configurationRepository, Provider<DataManager> dataManager, Provider<CoroutineScope> coroutineScope, Provider<HelpersRepository> helpersRepository, Provider<AccountManagerWrapper> accountManagerWrapper, Provider<LocalHelpersStorage> localHelpersStorage) {
    this.configurationRepository = configurationRepository;
    this.dataManager = dataManager;
    this.coroutineScope = coroutineScope;
    this.helpersRepository = helpersRepository;
    this.accountManagerWrapper = accountManagerWrapper;
    this.localHelpersStorage = localHelpersStorage;
  }

  public static ViewModelModule_ProvideSecurityCheckupInteractorFactory create(Provider<ConfigurationRepository> configurationRepository, Provider<DataManager> dataManager, Provider<CoroutineScope> coroutineScope, Provider<HelpersRepository> helpersRepository, Provider<AccountManagerWrapper> accountManagerWrapper, Provider<LocalHelpersStorage> localHelpersStorage) {
    return new ViewModelModule_ProvideSecurityCheckupInteractorFactory(configurationRepository, dataManager, coroutineScope, helpersRepository, accountManagerWrapper, localHelpersStorage);
  }

  @Override
  public SecurityCheckupInteractor get() {
    // Providers are resolved left to right in parameter order, so if dataManager.get() throws, the
    // coroutine scope, helpers, account and local storage providers are never asked.
    return provideSecurityCheckupInteractor(configurationRepository.get(), dataManager.get(), coroutineScope.get(), helpersRepository.get(), accountManagerWrapper.get(), localHelpersStorage.get());
  }

  public static SecurityCheckupInteractor provideSecurityCheckupInteractor(
      ConfigurationRepository configurationRepository, DataManager dataManager,
      CoroutineScope coroutineScope, HelpersRepository helpersRepository,
      AccountManagerWrapper accountManagerWrapper, LocalHelpersStorage localHelpersStorage) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, instead
    // of letting null flow into injected fields.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSecurityCheckupInteractor(configurationRepository, dataManager, coroutineScope, helpersRepository, accountManagerWrapper, localHelpersStorage));
  }
}
