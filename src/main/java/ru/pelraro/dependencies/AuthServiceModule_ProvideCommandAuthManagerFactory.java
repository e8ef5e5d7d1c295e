/*
 * Produces a CommandAuthManager by passing a Context to
 * AuthServiceModule.provideCommandAuthManager. The Context is the one bound under Hilt's
 * ApplicationContext qualifier, as the qualifier metadata records. get() fetches the Context from
 * its provider on every call, while the static method takes a Context directly.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.serverapi.CommandAuthManager;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthServiceModule_ProvideCommandAuthManagerFactory implements Factory<CommandAuthManager> {
  private AuthServiceModule module;

  private Provider<Context> contextProvider;

  public AuthServiceModule_ProvideCommandAuthManagerFactory(AuthServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AuthServiceModule_ProvideCommandAuthManagerFactory create(AuthServiceModule module, Provider<Context> contextProvider) {
    return new AuthServiceModule_ProvideCommandAuthManagerFactory(module, contextProvider);
  }

  @Override
  public CommandAuthManager get() {
    // A null from the module is not passed on: checkNotNullFromProvides throws
    // NullPointerException instead.
    return Preconditions.checkNotNullFromProvides(module.provideCommandAuthManager(contextProvider.get()));
  }

  public static CommandAuthManager provideCommandAuthManager(AuthServiceModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideCommandAuthManager(context));
  }
}
