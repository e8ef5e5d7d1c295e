/*
 * Supplies KasperskyPreferences by passing a Context from its provider to
 * KasperskyModule.INSTANCE.provideKasperskyPreferences and returning the non-null result.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.kaspersky.KasperskyPreferences;

/**
 * Hilt's ApplicationContext qualifier, recorded here, applies to the Context that the preferences
 * are built from.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KasperskyModule_ProvideKasperskyPreferencesFactory implements Factory<KasperskyPreferences> {
  private Provider<Context> context;

  public KasperskyModule_ProvideKasperskyPreferencesFactory(Provider<Context> context) {
    this.context = context;
  }

  public static KasperskyModule_ProvideKasperskyPreferencesFactory create(Provider<Context> context) {
    return new KasperskyModule_ProvideKasperskyPreferencesFactory(context);
  }

  /**
   * Resolves the context and calls the module on each request, and this factory caches nothing.
   */
  @Override
  public KasperskyPreferences get() {
    return provideKasperskyPreferences(context.get());
  }

  public static KasperskyPreferences provideKasperskyPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(KasperskyModule.INSTANCE.provideKasperskyPreferences(context));
  }
}
