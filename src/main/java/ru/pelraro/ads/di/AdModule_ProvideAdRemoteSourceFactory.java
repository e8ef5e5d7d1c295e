package ru.pelraro.ads.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.AdAnalyticSender;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.ads.model.source.remote.AdRemoteSource;
import ru.pelraro.util.log.Logger;

/**
 * Generated factory for the remote ad source; the class is named Provider rather than Provide, but
 * the methods keep Provide.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.ads.di.AdLogger")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class AdModule_ProvideAdRemoteSourceFactory implements Factory<AdRemoteSource> {
  private AdModule module;

  private Provider<AdConfigProvider> adConfigProvider;

  private Provider<Moshi> moshiProvider;

  private Provider<AdAnalyticSender> adAnalyticSenderProvider;

  private Provider<AdConfiguration> adConfigurationProvider;

  private Provider<Logger> loggerProvider;

  public AdModule_ProvideAdRemoteSourceFactory(AdModule module, Provider<AdConfigProvider> adConfigProvider, Provider<Moshi> moshiProvider, Provider<AdAnalyticSender> adAnalyticSenderProvider, Provider<AdConfiguration> adConfigurationProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.adConfigProvider = adConfigProvider;
    this.moshiProvider = moshiProvider;
    this.adAnalyticSenderProvider = adAnalyticSenderProvider;
    this.adConfigurationProvider = adConfigurationProvider;
    this.loggerProvider = loggerProvider;
  }

  public static AdModule_ProvideAdRemoteSourceFactory create(AdModule module, Provider<AdConfigProvider> adConfigProvider, Provider<Moshi> moshiProvider, Provider<AdAnalyticSender> adAnalyticSenderProvider, Provider<AdConfiguration> adConfigurationProvider, Provider<Logger> loggerProvider) {
    return new AdModule_ProvideAdRemoteSourceFactory(module, adConfigProvider, moshiProvider, adAnalyticSenderProvider, adConfigurationProvider, loggerProvider);
  }

  @Override
  public AdRemoteSource get() {
    // The config provider, Moshi, analytics sender, configuration and logger are all resolved on
    // each get call.
    return provideAdRemoteSource(module, adConfigProvider.get(), moshiProvider.get(), adAnalyticSenderProvider.get(), adConfigurationProvider.get(), loggerProvider.get());
  }

  // Argument order must match provideAdRemoteSource; the module result goes through
  // Preconditions.checkNotNullFromProvides.
  public static AdRemoteSource provideAdRemoteSource(AdModule instance,
      AdConfigProvider adConfigProvider, Moshi moshi, AdAnalyticSender adAnalyticSender,
      AdConfiguration adConfiguration, Logger logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdRemoteSource(adConfigProvider, moshi, adAnalyticSender, adConfiguration, logger));
  }
}
