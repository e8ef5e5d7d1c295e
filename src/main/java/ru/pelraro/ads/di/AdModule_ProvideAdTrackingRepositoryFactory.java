/*
 * Supplies AdTrackingRepository by calling AdModule.provideAdTrackingRepository with the ad
 * database, a remote tracking source and a logger. Like the local source, it depends on the
 * AdDatabase binding supplied through AdModule_ProvideAdDatabaseFactory.
 */
package ru.pelraro.ads.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.model.AdDatabase;
import ru.pelraro.ads.model.source.AdTrackingRepository;
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource;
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
public final class AdModule_ProvideAdTrackingRepositoryFactory implements Factory<AdTrackingRepository> {
  private AdModule module;

  // Resolved on every get(); whether each call sees the same database depends on how that binding
  // is scoped, not on this factory.
  private Provider<AdDatabase> adDatabaseProvider;

  private Provider<AdTrackingRemoteSource> adTrackingRemoteSourceProvider;

  // Qualified with AdLogger, as the metadata on the class records.
  private Provider<Logger> loggerProvider;

  public AdModule_ProvideAdTrackingRepositoryFactory(AdModule module, Provider<AdDatabase> adDatabaseProvider, Provider<AdTrackingRemoteSource> adTrackingRemoteSourceProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.adDatabaseProvider = adDatabaseProvider;
    this.adTrackingRemoteSourceProvider = adTrackingRemoteSourceProvider;
    this.loggerProvider = loggerProvider;
  }

  public static AdModule_ProvideAdTrackingRepositoryFactory create(AdModule module, Provider<AdDatabase> adDatabaseProvider, Provider<AdTrackingRemoteSource> adTrackingRemoteSourceProvider, Provider<Logger> loggerProvider) {
    return new AdModule_ProvideAdTrackingRepositoryFactory(module, adDatabaseProvider, adTrackingRemoteSourceProvider, loggerProvider);
  }

  @Override
  public AdTrackingRepository get() {
    // Order of resolution is database, remote source, then logger; a provider that throws stops
    // the later ones.
    return provideAdTrackingRepository(module, adDatabaseProvider.get(), adTrackingRemoteSourceProvider.get(), loggerProvider.get());
  }

  // Takes resolved values, so callers that hold them can skip the providers; a null module result
  // throws NullPointerException.
  public static AdTrackingRepository provideAdTrackingRepository(AdModule instance,
      AdDatabase adDatabase, AdTrackingRemoteSource adTrackingRemoteSource, Logger logger) {
    // The module result goes through Preconditions.checkNotNullFromProvides before it reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAdTrackingRepository(adDatabase, adTrackingRemoteSource, logger));
  }
}
