/*
 * Supplies AdsShownCounter from AdModule.provideAdsShownCounter, which takes no arguments; the
 * saved banner queue factory consumes this binding.
 */
package ru.pelraro.ads.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.ads.ui.folder.AdsShownCounter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class AdModule_ProvideAdsShownCounterFactory implements Factory<AdsShownCounter> {
  // The only state: the module whose method builds the counter.
  private AdModule module;

  public AdModule_ProvideAdsShownCounterFactory(AdModule module) {
    this.module = module;
  }

  public static AdModule_ProvideAdsShownCounterFactory create(AdModule module) {
    return new AdModule_ProvideAdsShownCounterFactory(module);
  }

  @Override
  public AdsShownCounter get() {
    // Calls the module on every get(); any reuse of one counter comes from the module or from
    // scoping, not from this factory.
    return provideAdsShownCounter(module);
  }

  public static AdsShownCounter provideAdsShownCounter(AdModule instance) {
    // The result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsShownCounter());
  }
}
