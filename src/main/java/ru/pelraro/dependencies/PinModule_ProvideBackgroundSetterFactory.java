/*
 * Supplies a BackgroundSetter by passing a Context from its provider to
 * PinModule.INSTANCE.provideBackgroundSetter and returning the non-null result.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.pin.background.BackgroundSetter;

/**
 * The recorded ApplicationContext qualifier applies to the Context dependency.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PinModule_ProvideBackgroundSetterFactory implements Factory<BackgroundSetter> {
  private Provider<Context> context;

  public PinModule_ProvideBackgroundSetterFactory(Provider<Context> context) {
    this.context = context;
  }

  public static PinModule_ProvideBackgroundSetterFactory create(Provider<Context> context) {
    return new PinModule_ProvideBackgroundSetterFactory(context);
  }

  @Override
  public BackgroundSetter get() {
    return provideBackgroundSetter(context.get());
  }

  public static BackgroundSetter provideBackgroundSetter(Context context) {
    // Throws NullPointerException when the module method returns null, so injection sites never
    // see null.
    return Preconditions.checkNotNullFromProvides(PinModule.INSTANCE.provideBackgroundSetter(context));
  }
}
