/*
 * Supplies a PinDataRepository by passing a Context from its provider to
 * PinModule.INSTANCE.providePinDataRepository and returning the non-null result.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.pin.PinDataRepository;

/**
 * The ApplicationContext qualifier listed here applies to the Context dependency.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PinModule_ProvidePinDataRepositoryFactory implements Factory<PinDataRepository> {
  private Provider<Context> context;

  public PinModule_ProvidePinDataRepositoryFactory(Provider<Context> context) {
    this.context = context;
  }

  public static PinModule_ProvidePinDataRepositoryFactory create(Provider<Context> context) {
    return new PinModule_ProvidePinDataRepositoryFactory(context);
  }

  /**
   * Each request resolves the context and reaches the module again, and this class keeps no
   * instance.
   */
  @Override
  public PinDataRepository get() {
    return providePinDataRepository(context.get());
  }

  public static PinDataRepository providePinDataRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(PinModule.INSTANCE.providePinDataRepository(context));
  }
}
