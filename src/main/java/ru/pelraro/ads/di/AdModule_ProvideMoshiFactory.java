/*
 * Supplies the Moshi instance from AdModule.provideMoshi, which needs no other dependency.
 */
package ru.pelraro.ads.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class AdModule_ProvideMoshiFactory implements Factory<Moshi> {
  // Held module instance; the factory has no providers to resolve.
  private AdModule module;

  public AdModule_ProvideMoshiFactory(AdModule module) {
    this.module = module;
  }

  public static AdModule_ProvideMoshiFactory create(AdModule module) {
    return new AdModule_ProvideMoshiFactory(module);
  }

  @Override
  public Moshi get() {
    // Each call goes back to the module, so any sharing of one Moshi instance is decided there or
    // by scoping.
    return provideMoshi(module);
  }

  public static Moshi provideMoshi(AdModule instance) {
    // The result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
