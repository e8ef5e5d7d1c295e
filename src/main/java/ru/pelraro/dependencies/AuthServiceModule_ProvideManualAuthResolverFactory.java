/*
 * Creates a ManualAuthResolver from an AccountManagerWrapper and an ActivityLifecycleHandler,
 * handing both to AuthServiceModule.provideManualAuthResolver on the stored module. The module and
 * the providers are fixed at construction, and get() fetches the two dependencies anew on each
 * call. The static method accepts ready instances for callers that already have them.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.logic.processors.auth.ManualAuthResolver;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthServiceModule_ProvideManualAuthResolverFactory implements Factory<ManualAuthResolver> {
  private AuthServiceModule module;

  private Provider<AccountManagerWrapper> accountManagerWrapperProvider;

  private Provider<ActivityLifecycleHandler> activityLifecycleHandlerProvider;

  public AuthServiceModule_ProvideManualAuthResolverFactory(AuthServiceModule module, Provider<AccountManagerWrapper> accountManagerWrapperProvider, Provider<ActivityLifecycleHandler> activityLifecycleHandlerProvider) {
    this.module = module;
    this.accountManagerWrapperProvider = accountManagerWrapperProvider;
    this.activityLifecycleHandlerProvider = activityLifecycleHandlerProvider;
  }

  public static AuthServiceModule_ProvideManualAuthResolverFactory create(AuthServiceModule module, Provider<AccountManagerWrapper> accountManagerWrapperProvider, Provider<ActivityLifecycleHandler> activityLifecycleHandlerProvider) {
    return new AuthServiceModule_ProvideManualAuthResolverFactory(module, accountManagerWrapperProvider, activityLifecycleHandlerProvider);
  }

  @Override
  public ManualAuthResolver get() {
    // Arguments are evaluated left to right, so the wrapper is fetched before the lifecycle
    // handler, and a throw from the first provider means the second is never consulted. A null
    // resolver from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideManualAuthResolver(accountManagerWrapperProvider.get(), activityLifecycleHandlerProvider.get()));
  }

  public static ManualAuthResolver provideManualAuthResolver(AuthServiceModule module,
      AccountManagerWrapper accountManagerWrapper,
      ActivityLifecycleHandler activityLifecycleHandler) {
    // Same module call and null check, without touching either provider.
    return Preconditions.checkNotNullFromProvides(module.provideManualAuthResolver(accountManagerWrapper, activityLifecycleHandler));
  }
}
