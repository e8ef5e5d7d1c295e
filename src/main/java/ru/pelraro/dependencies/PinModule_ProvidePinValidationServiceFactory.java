/*
 * Supplies a PinValidationService by passing a Context to
 * PinModule.INSTANCE.providePinValidationService and returning the result after a non-null check.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.pin.PinValidationService;

/**
 * The ApplicationContext qualifier listed here applies to the Context dependency.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PinModule_ProvidePinValidationServiceFactory implements Factory<PinValidationService> {
  private Provider<Context> context;

  public PinModule_ProvidePinValidationServiceFactory(Provider<Context> context) {
    this.context = context;
  }

  public static PinModule_ProvidePinValidationServiceFactory create(Provider<Context> context) {
    return new PinModule_ProvidePinValidationServiceFactory(context);
  }

  /**
   * Nothing is cached here: each get() resolves the context and calls the module again.
   */
  @Override
  public PinValidationService get() {
    return providePinValidationService(context.get());
  }

  public static PinValidationService providePinValidationService(Context context) {
    return Preconditions.checkNotNullFromProvides(PinModule.INSTANCE.providePinValidationService(context));
  }
}
