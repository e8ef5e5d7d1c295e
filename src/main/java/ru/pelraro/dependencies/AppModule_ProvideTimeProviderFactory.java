/*
 * Dagger factory for TimeProvider. get() takes the application Context from its provider and
 * forwards it through the static method to AppModule.INSTANCE, returning the result only if it is
 * not null.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.utils.TimeProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  private Provider<Context> contextProvider;

  public AppModule_ProvideTimeProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideTimeProviderFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideTimeProviderFactory(contextProvider);
  }

  public static TimeProvider provideTimeProvider(Context context) {
    // Built from the context by the module; the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTimeProvider(context));
  }

  @Override
  public TimeProvider get() {
    // Each call reaches the module again, since nothing is cached. A null from the module throws
    // NullPointerException instead of being returned.
    return provideTimeProvider(contextProvider.get());
  }
}
