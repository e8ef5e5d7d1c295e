/*
 * Supplies a StringResolver built from the application Context by
 * BaseModule.provideStringResolver. get() fetches the Context from its provider each time and
 * passes it straight through, and the result is null-checked.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.utils.StringResolver;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideStringResolverFactory implements Factory<StringResolver> {
  /**
   * Only the provider is held, so this factory can be built before any Context is needed.
   */
  private Provider<Context> contextProvider;

  public BaseModule_ProvideStringResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideStringResolverFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideStringResolverFactory(contextProvider);
  }

  public static StringResolver provideStringResolver(Context context) {
    // A null StringResolver becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideStringResolver(context));
  }

  @Override
  public StringResolver get() {
    return provideStringResolver(contextProvider.get());
  }
}
