/*
 * Supplies an InitConfigurationRepoManager built from the application Context by
 * BaseModule.provideInitConfigurationRepoManager. get() reads the Context provider only when
 * asked, then passes the value on. The static method allows the same construction, with the same
 * null check, for a Context obtained elsewhere.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.InitConfigurationRepoManager;

/**
 * The qualifier entry that follows is recorded because the Context parameter carries the Hilt
 * ApplicationContext qualifier, so only the application-wide context binding satisfies it.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideInitConfigurationRepoManagerFactory implements Factory<InitConfigurationRepoManager> {
  private Provider<Context> contextProvider;

  public BaseModule_ProvideInitConfigurationRepoManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideInitConfigurationRepoManagerFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideInitConfigurationRepoManagerFactory(contextProvider);
  }

  public static InitConfigurationRepoManager provideInitConfigurationRepoManager(Context context) {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideInitConfigurationRepoManager(context));
  }

  @Override
  public InitConfigurationRepoManager get() {
    return provideInitConfigurationRepoManager(contextProvider.get());
  }
}
