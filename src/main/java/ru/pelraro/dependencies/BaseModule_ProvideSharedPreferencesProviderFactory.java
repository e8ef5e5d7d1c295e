/*
 * Builds a SharedPreferencesProvider from two inputs, the application Context and a Gson, passed
 * to BaseModule.provideSharedPreferencesProvider. get() resolves both providers on each call, and
 * the Gson one can be the shared BaseModule_ProvideGsonFactory.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.util.shared_prefs.SharedPreferencesProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideSharedPreferencesProviderFactory implements Factory<SharedPreferencesProvider> {
  private Provider<Context> contextProvider;

  /**
   * The Gson input carries no qualifier. Only the Context one is marked ApplicationContext, which
   * is what the class's qualifier entry records.
   */
  private Provider<Gson> gsonProvider;

  public BaseModule_ProvideSharedPreferencesProviderFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BaseModule_ProvideSharedPreferencesProviderFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new BaseModule_ProvideSharedPreferencesProviderFactory(contextProvider, gsonProvider);
  }

  public static SharedPreferencesProvider provideSharedPreferencesProvider(Context context,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideSharedPreferencesProvider(context, gson));
  }

  @Override
  public SharedPreferencesProvider get() {
    // Java evaluates arguments left to right, so the Context is requested before the Gson.
    return provideSharedPreferencesProvider(contextProvider.get(), gsonProvider.get());
  }
}
