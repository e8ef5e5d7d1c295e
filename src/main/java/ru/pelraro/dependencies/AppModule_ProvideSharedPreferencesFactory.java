/*
 * Dagger factory for SharedPreferences. get() reads the Context bound under Hilt's
 * ApplicationContext qualifier and asks AppModule.INSTANCE, through the static method, for the
 * preferences object.
 */
package ru.pelraro.dependencies;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider) {
    // Builds a new factory on every call.
    return new AppModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here, so every get() calls the module again, and a null result throws
    // NullPointerException in the Preconditions check.
    return provideSharedPreferences(contextProvider.get());
  }
}
