/*
 * Produces AdTrackingRemoteSource instances from a DataManager and a Logger. get() resolves both
 * providers, data manager first, and passes them to AdDependenciesModule; the static method then
 * throws a NullPointerException if the module returns null.
 */
package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.util.log.Logger;

/**
 * The qualifier metadata records that the Logger dependency is the one qualified with AdLogger, so
 * the component must wire that logger rather than an unqualified one.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.ads.di.AdLogger")
@DaggerGenerated
public final class AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory implements Factory<AdTrackingRemoteSource> {
  private Provider<DataManager> dataManager;

  private Provider<Logger> logger;

  public AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory(Provider<DataManager> dataManager, Provider<Logger> logger) {
    this.dataManager = dataManager;
    this.logger = logger;
  }

  public static AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory create(Provider<DataManager> dataManager, Provider<Logger> logger) {
    return new AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory(dataManager, logger);
  }

  @Override
  public AdTrackingRemoteSource get() {
    return provideAdTrackingRemoteSource(dataManager.get(), logger.get());
  }

  public static AdTrackingRemoteSource provideAdTrackingRemoteSource(DataManager dataManager,
      Logger logger) {
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideAdTrackingRemoteSource(dataManager, logger));
  }
}
