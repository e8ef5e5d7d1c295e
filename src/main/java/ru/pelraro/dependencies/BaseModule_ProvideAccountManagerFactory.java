package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.AccountManagerWrapper;

/**
 * Factory for AccountManagerWrapper. BaseModule is reached through its static instance, so no
 * module field is needed.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideAccountManagerFactory implements Factory<AccountManagerWrapper> {
  private Provider<Context> contextProvider;

  public BaseModule_ProvideAccountManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideAccountManagerFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideAccountManagerFactory(contextProvider);
  }

  @Override
  public AccountManagerWrapper get() {
    // This calls provideAccountManagerWrapper, while the static method below is named
    // provideAccountManager.
    return Preconditions.checkNotNullFromProvides(BaseModule.instance.provideAccountManagerWrapper(contextProvider.get()));
  }

  /**
   * Proxies {@link BaseModule#provideAccountManagerWrapper(Context)}.
   */
  public static AccountManagerWrapper provideAccountManager(Context context) {
    return Preconditions.checkNotNullFromProvides(BaseModule.instance.provideAccountManagerWrapper(context));
  }
}
