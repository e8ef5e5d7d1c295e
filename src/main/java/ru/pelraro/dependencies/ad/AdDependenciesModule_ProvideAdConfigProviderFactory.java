/*
 * Supplies AdConfigProvider instances for Dagger by reading the DataManager provider on each get()
 * and passing the value to AdDependenciesModule, whose result must be non-null.
 */
package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.logic.content.DataManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_ProvideAdConfigProviderFactory implements Factory<AdConfigProvider> {
  /**
   * Stored unresolved so no DataManager is requested until the first ad config provider is asked
   * for.
   */
  private Provider<DataManager> dataManager;

  public AdDependenciesModule_ProvideAdConfigProviderFactory(Provider<DataManager> dataManager) {
    this.dataManager = dataManager;
  }

  public static AdDependenciesModule_ProvideAdConfigProviderFactory create(Provider<DataManager> dataManager) {
    return new AdDependenciesModule_ProvideAdConfigProviderFactory(dataManager);
  }

  @Override
  public AdConfigProvider get() {
    return provideAdConfigProvider(dataManager.get());
  }

  public static AdConfigProvider provideAdConfigProvider(DataManager dataManager) {
    // A null from the module raises a NullPointerException here rather than later at the injection
    // site.
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideAdConfigProvider(dataManager));
  }
}
