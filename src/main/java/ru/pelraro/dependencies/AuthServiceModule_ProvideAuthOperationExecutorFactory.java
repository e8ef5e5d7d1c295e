/*
 * Builds an AuthOperationExecutor on demand. It fetches a CommandAuthManager, an Analytics, a
 * NoAuthHandler and a RequestArbiter from their providers and passes them to
 * AuthServiceModule.provideAuthOperationExecutor on the stored module. The constructor or create
 * stores the module and the four providers, and get() then drives the whole path. The static
 * provideAuthOperationExecutor makes the same call with instances the caller already holds.
 * Nothing is cached here, so each get() runs the module method again.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.processors.auth.NoAuthHandler;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.serverapi.Analytics;
import ru.pelraro.serverapi.CommandAuthManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthServiceModule_ProvideAuthOperationExecutorFactory implements Factory<AuthOperationExecutor> {
  /**
   * The module comes in as an instance rather than being reached statically, so get() calls
   * whichever AuthServiceModule object the graph handed in.
   */
  private AuthServiceModule module;

  private Provider<CommandAuthManager> commandAuthManagerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<NoAuthHandler> noAuthHandlerProvider;

  private Provider<RequestArbiter> requestArbiterProvider;

  public AuthServiceModule_ProvideAuthOperationExecutorFactory(AuthServiceModule module, Provider<CommandAuthManager> commandAuthManagerProvider, Provider<Analytics> analyticsProvider, Provider<NoAuthHandler> noAuthHandlerProvider, Provider<RequestArbiter> requestArbiterProvider) {
    this.module = module;
    this.commandAuthManagerProvider = commandAuthManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.noAuthHandlerProvider = noAuthHandlerProvider;
    this.requestArbiterProvider = requestArbiterProvider;
  }

  /**
   * Equivalent to the constructor, so callers can obtain the factory without using new.
   */
  public static AuthServiceModule_ProvideAuthOperationExecutorFactory create(AuthServiceModule module, Provider<CommandAuthManager> commandAuthManagerProvider, Provider<Analytics> analyticsProvider, Provider<NoAuthHandler> noAuthHandlerProvider, Provider<RequestArbiter> requestArbiterProvider) {
    return new AuthServiceModule_ProvideAuthOperationExecutorFactory(module, commandAuthManagerProvider, analyticsProvider, noAuthHandlerProvider, requestArbiterProvider);
  }

  @Override
  public AuthOperationExecutor get() {
    // Java evaluates arguments left to right, so the providers are asked in this order, and a
    // throw from one skips the rest. A null result from the module makes checkNotNullFromProvides
    // throw NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(module.provideAuthOperationExecutor(commandAuthManagerProvider.get(), analyticsProvider.get(), noAuthHandlerProvider.get(), requestArbiterProvider.get()));
  }

  public static AuthOperationExecutor provideAuthOperationExecutor(AuthServiceModule module,
      CommandAuthManager commandAuthManager, Analytics analytics, NoAuthHandler noAuthHandler,
      RequestArbiter requestArbiter) {
    // Skips the providers entirely but keeps the same null check.
    return Preconditions.checkNotNullFromProvides(module.provideAuthOperationExecutor(commandAuthManager, analytics, noAuthHandler, requestArbiter));
  }
}
