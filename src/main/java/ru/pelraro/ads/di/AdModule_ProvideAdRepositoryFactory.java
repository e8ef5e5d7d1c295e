/*
 * Supplies AdRepository by calling AdModule.provideAdRepository with the local source, the remote
 * source, the saved banner queue, the ad configuration and a logger. The local source is built by
 * AdModule_ProvideAdLocalSourceFactory, which itself takes the saved banner queue. The queue
 * binding therefore reaches the repository directly and also as an input of the local source.
 */
package ru.pelraro.ads.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.model.data.SavedBannerQueue;
import ru.pelraro.ads.model.source.AdRepository;
import ru.pelraro.ads.model.source.local.AdLocalSource;
import ru.pelraro.ads.model.source.remote.AdRemoteSource;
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
public final class AdModule_ProvideAdRepositoryFactory implements Factory<AdRepository> {
  // The module instance whose provideAdRepository does the actual construction; it is held here,
  // not created.
  private AdModule module;

  private Provider<AdLocalSource> adLocalSourceProvider;

  private Provider<AdRemoteSource> adRemoteSourceProvider;

  private Provider<SavedBannerQueue> savedBannerQueueProvider;

  private Provider<AdConfiguration> adConfigurationProvider;

  // Per the AdLogger qualifier in the metadata, this provider yields the ad-specific Logger.
  private Provider<Logger> loggerProvider;

  public AdModule_ProvideAdRepositoryFactory(AdModule module, Provider<AdLocalSource> adLocalSourceProvider, Provider<AdRemoteSource> adRemoteSourceProvider, Provider<SavedBannerQueue> savedBannerQueueProvider, Provider<AdConfiguration> adConfigurationProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.adLocalSourceProvider = adLocalSourceProvider;
    this.adRemoteSourceProvider = adRemoteSourceProvider;
    this.savedBannerQueueProvider = savedBannerQueueProvider;
    this.adConfigurationProvider = adConfigurationProvider;
    this.loggerProvider = loggerProvider;
  }

  public static AdModule_ProvideAdRepositoryFactory create(AdModule module, Provider<AdLocalSource> adLocalSourceProvider, Provider<AdRemoteSource> adRemoteSourceProvider, Provider<SavedBannerQueue> savedBannerQueueProvider, Provider<AdConfiguration> adConfigurationProvider, Provider<Logger> loggerProvider) {
    return new AdModule_ProvideAdRepositoryFactory(module, adLocalSourceProvider, adRemoteSourceProvider, savedBannerQueueProvider, adConfigurationProvider, loggerProvider);
  }

  @Override
  public AdRepository get() {
    // All five providers are resolved on each call in parameter order, and the module is called
    // anew each time; any reuse comes from how the providers themselves are scoped.
    return provideAdRepository(module, adLocalSourceProvider.get(), adRemoteSourceProvider.get(), savedBannerQueueProvider.get(), adConfigurationProvider.get(), loggerProvider.get());
  }

  // Static helper with the same parameter order as provideAdRepository; the result goes through
  // Preconditions.checkNotNullFromProvides.
  public static AdRepository provideAdRepository(AdModule instance,
      AdLocalSource adLocalSource, AdRemoteSource adRemoteSource,
      SavedBannerQueue savedBannerQueue, AdConfiguration adConfiguration, Logger logger) {
    // If provideAdRepository returns null, checkNotNullFromProvides throws NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideAdRepository(adLocalSource, adRemoteSource, savedBannerQueue, adConfiguration, logger));
  }
}
