/*
 * Dagger factory that builds a GoToActionInMailsListHandler from a ConfigurationRepository and a
 * Navigator through AppModule.INSTANCE. The constructor and create() only capture the two
 * providers. Each get() then reads both, configuration first, and passes them to the static
 * provide method, so the module is called anew per get().
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.logic.navigation.Navigator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideGoToActionInMailsListHandlerFactory implements Factory<GoToActionInMailsListHandler> {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<Navigator> navigatorProvider;

  public AppModule_ProvideGoToActionInMailsListHandlerFactory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<Navigator> navigatorProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Returns a new factory on each call; no factory instance is shared.
   */
  public static AppModule_ProvideGoToActionInMailsListHandlerFactory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<Navigator> navigatorProvider) {
    return new AppModule_ProvideGoToActionInMailsListHandlerFactory(configurationRepositoryProvider, navigatorProvider);
  }

  public static GoToActionInMailsListHandler provideGoToActionInMailsListHandler(
      ConfigurationRepository configurationRepository, Navigator navigator) {
    // The module result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGoToActionInMailsListHandler(configurationRepository, navigator));
  }

  @Override
  public GoToActionInMailsListHandler get() {
    // Both provider values are obtained before the module runs, so a failure in either one stops
    // the call before any handler is built. A null handler throws NullPointerException.
    return provideGoToActionInMailsListHandler(configurationRepositoryProvider.get(), navigatorProvider.get());
  }
}
