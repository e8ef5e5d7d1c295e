/*
 * Supplies AdLocalSource by calling AdModule.provideAdLocalSource with the ad database, the ad
 * configuration, a logger and the saved banner queue. Each get() resolves all four providers and
 * calls the module again, and the factory holds no instance. The saved banner queue and the
 * database are themselves produced by the neighboring AdModule factories, so this binding sits
 * downstream of them.
 */
package ru.pelraro.ads.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.model.AdDatabase;
import ru.pelraro.ads.model.data.SavedBannerQueue;
import ru.pelraro.ads.model.source.local.AdLocalSource;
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
public final class AdModule_ProvideAdLocalSourceFactory implements Factory<AdLocalSource> {
  private AdModule module;

  private Provider<AdDatabase> adDatabaseProvider;

  private Provider<AdConfiguration> adConfigurationProvider;

  // The AdLogger qualifier in the metadata applies to this logger, so it receives the ad-specific
  // Logger binding rather than an unqualified one.
  private Provider<Logger> loggerProvider;

  private Provider<SavedBannerQueue> savedBannerQueueProvider;

  public AdModule_ProvideAdLocalSourceFactory(AdModule module, Provider<AdDatabase> adDatabaseProvider, Provider<AdConfiguration> adConfigurationProvider, Provider<Logger> loggerProvider, Provider<SavedBannerQueue> savedBannerQueueProvider) {
    this.module = module;
    this.adDatabaseProvider = adDatabaseProvider;
    this.adConfigurationProvider = adConfigurationProvider;
    this.loggerProvider = loggerProvider;
    this.savedBannerQueueProvider = savedBannerQueueProvider;
  }

  public static AdModule_ProvideAdLocalSourceFactory create(AdModule module, Provider<AdDatabase> adDatabaseProvider, Provider<AdConfiguration> adConfigurationProvider, Provider<Logger> loggerProvider, Provider<SavedBannerQueue> savedBannerQueueProvider) {
    return new AdModule_ProvideAdLocalSourceFactory(module, adDatabaseProvider, adConfigurationProvider, loggerProvider, savedBannerQueueProvider);
  }

  @Override
  public AdLocalSource get() {
    // Providers resolve left to right: database, configuration, logger, then queue; if one throws,
    // the later ones are never asked.
    return provideAdLocalSource(module, adDatabaseProvider.get(), adConfigurationProvider.get(), loggerProvider.get(), savedBannerQueueProvider.get());
  }

  // Static form for callers that already hold the module instance and the four values.
  public static AdLocalSource provideAdLocalSource(AdModule instance, AdDatabase adDatabase,
      AdConfiguration adConfiguration, Logger logger, SavedBannerQueue savedBannerQueue) {
    // Argument order here must match provideAdLocalSource's signature; the result goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdLocalSource(adDatabase, adConfiguration, logger, savedBannerQueue));
  }
}
