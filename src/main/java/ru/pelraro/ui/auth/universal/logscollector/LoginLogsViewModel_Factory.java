/*
 * Builds LoginLogsViewModel instances for Dagger. The factory holds one provider for each
 * constructor argument. On each get it pulls a value from every provider and passes them to the
 * constructor in interactor, scope, dispatcher order. The static create and newInstance methods
 * let generated component code make the factory, or the view model itself, without an existing
 * instance. The qualifier metadata records that one dependency is bound under the IoDispatcher
 * qualifier.
 */
package ru.pelraro.ui.auth.universal.logscollector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.IoDispatcher")
@DaggerGenerated
public final class LoginLogsViewModel_Factory implements Factory<LoginLogsViewModel> {
  private Provider<LoginLogsInteractor> interactorProvider;

  private Provider<CoroutineScope> scopeProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  public LoginLogsViewModel_Factory(Provider<LoginLogsInteractor> interactorProvider, Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LoginLogsViewModel_Factory create(Provider<LoginLogsInteractor> interactorProvider, Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoginLogsViewModel_Factory(interactorProvider, scopeProvider, dispatcherProvider);
  }

  @Override
  public LoginLogsViewModel get() {
    // Each provider's get runs on every call. Whether the interactor, scope and dispatcher are
    // shared or new therefore depends on how those providers are bound, not on this factory.
    return newInstance(interactorProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  public static LoginLogsViewModel newInstance(LoginLogsInteractor interactor,
      CoroutineScope scope, CoroutineDispatcher dispatcher) {
    return new LoginLogsViewModel(interactor, scope, dispatcher);
  }
}
