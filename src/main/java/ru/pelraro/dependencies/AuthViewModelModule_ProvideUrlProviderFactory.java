/*
 * Yields a UrlProvider by passing the ApplicationContext-qualified Context to
 * AuthViewModelModule.INSTANCE.provideUrlProvider. get() fetches the Context from its provider on
 * each call, while the static method takes it as an argument.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthViewModelModule_ProvideUrlProviderFactory implements Factory<UrlProvider> {
  private Provider<Context> contextProvider;

  public AuthViewModelModule_ProvideUrlProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AuthViewModelModule_ProvideUrlProviderFactory create(Provider<Context> contextProvider) {
    return new AuthViewModelModule_ProvideUrlProviderFactory(contextProvider);
  }

  @Override
  public UrlProvider get() {
    // No result is kept, so each call reaches the module again, and a null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideUrlProvider(contextProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideUrlProvider(Context)}.
   */
  public static UrlProvider provideUrlProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideUrlProvider(context));
  }
}
