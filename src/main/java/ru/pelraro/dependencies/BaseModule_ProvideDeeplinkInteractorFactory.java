/*
 * Produces a DeeplinkInteractor by resolving the application Context and passing it to
 * BaseModule.provideDeeplinkInteractor, which rejects a null result before it is returned. The
 * static method lets a caller skip the provider when it already holds a Context.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.deeplink.DeeplinkInteractor;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideDeeplinkInteractorFactory
    implements Factory<DeeplinkInteractor> {
  /**
   * Stored unresolved, so building this factory does not need the context yet. The Context is only
   * requested inside get(), and each get() asks again.
   */
  private Provider<Context> contextProvider;

  public BaseModule_ProvideDeeplinkInteractorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideDeeplinkInteractorFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideDeeplinkInteractorFactory(contextProvider);
  }

  public static DeeplinkInteractor provideDeeplinkInteractor(Context context) {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideDeeplinkInteractor(context));
  }

  @Override
  public DeeplinkInteractor get() {
    return provideDeeplinkInteractor(contextProvider.get());
  }
}
