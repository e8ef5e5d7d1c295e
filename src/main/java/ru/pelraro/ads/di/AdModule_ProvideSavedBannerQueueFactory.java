/*
 * Supplies SavedBannerQueue by calling AdModule.provideSavedBannerQueue with the ad configuration,
 * the shown-ads counter, a logger and ad analytics. The counter comes from
 * AdModule_ProvideAdsShownCounterFactory. The resulting queue feeds both the local source factory
 * and the repository factory, so this binding is an input to both.
 */
package ru.pelraro.ads.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.AdAnalytics;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.model.data.SavedBannerQueue;
import ru.pelraro.ads.ui.folder.AdsShownCounter;
import ru.pelraro.util.log.Logger;

@ScopeMetadata
@QualifierMetadata("ru.pelraro.ads.di.AdLogger")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class AdModule_ProvideSavedBannerQueueFactory implements Factory<SavedBannerQueue> {
  // The module instance whose method constructs the queue.
  private AdModule module;

  private Provider<AdConfiguration> adConfigurationProvider;

  private Provider<AdsShownCounter> adsShownCounterProvider;

  // Qualified with AdLogger per the class metadata, so only the ad-specific Logger binding
  // satisfies it.
  private Provider<Logger> loggerProvider;

  private Provider<AdAnalytics> adAnalyticsProvider;

  public AdModule_ProvideSavedBannerQueueFactory(AdModule module, Provider<AdConfiguration> adConfigurationProvider, Provider<AdsShownCounter> adsShownCounterProvider, Provider<Logger> loggerProvider, Provider<AdAnalytics> adAnalyticsProvider) {
    this.module = module;
    this.adConfigurationProvider = adConfigurationProvider;
    this.adsShownCounterProvider = adsShownCounterProvider;
    this.loggerProvider = loggerProvider;
    this.adAnalyticsProvider = adAnalyticsProvider;
  }

  public static AdModule_ProvideSavedBannerQueueFactory create(AdModule module, Provider<AdConfiguration> adConfigurationProvider, Provider<AdsShownCounter> adsShownCounterProvider, Provider<Logger> loggerProvider, Provider<AdAnalytics> adAnalyticsProvider) {
    return new AdModule_ProvideSavedBannerQueueFactory(module, adConfigurationProvider, adsShownCounterProvider, loggerProvider, adAnalyticsProvider);
  }

  @Override
  public SavedBannerQueue get() {
    // Resolution order is configuration, counter, logger, then analytics; each get() resolves all
    // four again and calls the module anew, keeping nothing between calls.
    return provideSavedBannerQueue(module, adConfigurationProvider.get(), adsShownCounterProvider.get(), loggerProvider.get(), adAnalyticsProvider.get());
  }

  // Static wrapper matching provideSavedBannerQueue's signature; the result goes through
  // Preconditions.checkNotNullFromProvides.
  public static SavedBannerQueue provideSavedBannerQueue(AdModule instance,
      AdConfiguration adConfiguration, AdsShownCounter adsShownCounter, Logger logger,
      AdAnalytics adAnalytics) {
    // A null queue from the module throws NullPointerException instead of being passed on to the
    // local source or the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedBannerQueue(adConfiguration, adsShownCounter, logger, adAnalytics));
  }
}
