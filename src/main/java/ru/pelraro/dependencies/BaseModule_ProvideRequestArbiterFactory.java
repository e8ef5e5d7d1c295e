/*
 * Creates a RequestArbiter from the application Context via BaseModule.provideRequestArbiter.
 * get() resolves the Context only when called and stores no result, so each call reaches the
 * module method again.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.arbiter.RequestArbiter;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideRequestArbiterFactory implements Factory<RequestArbiter> {
  /**
   * Kept as a provider so the Context lookup waits for get().
   */
  private Provider<Context> contextProvider;

  public BaseModule_ProvideRequestArbiterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideRequestArbiterFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideRequestArbiterFactory(contextProvider);
  }

  public static RequestArbiter provideRequestArbiter(Context context) {
    // A null from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideRequestArbiter(context));
  }

  @Override
  public RequestArbiter get() {
    return provideRequestArbiter(contextProvider.get());
  }
}
