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
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideAccountManagerWrapperFactory implements Factory<AccountManagerWrapper> {
  private Provider<Context> contextProvider;

  public BaseModule_ProvideAccountManagerWrapperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideAccountManagerWrapperFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideAccountManagerWrapperFactory(contextProvider);
  }

  @Override
  public AccountManagerWrapper get() {
    // This calls provideAccountManagerWrapper, while the static method below is named
    // provideAccountManagerWrapper.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideAccountManagerWrapper(contextProvider.get()));
  }

  /**
   * Proxies {@link BaseModule#provideAccountManagerWrapper(Context)}.
   */
  public static AccountManagerWrapper provideAccountManagerWrapper(Context context) {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideAccountManagerWrapper(context));
  }
}
