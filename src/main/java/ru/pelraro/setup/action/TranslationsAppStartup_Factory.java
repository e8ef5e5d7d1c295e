/*
 * Builds TranslationsAppStartup objects for Dagger from four providers: a context, the
 * configuration repo init manager, the configuration repository and the string resources replacer.
 * create and the constructor only store the providers. get resolves all four in constructor order
 * and passes them through newInstance to the constructor. Unlike the sibling factories, the
 * context dependency is qualified, so it is bound to the Hilt application context rather than to
 * any plain Context binding.
 */
package ru.pelraro.setup.action;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.data.cache.StringResourcesReplacer;

/**
 * Records the Hilt ApplicationContext qualifier on the Context parameter. Whatever provider create
 * receives for the context must therefore come from that qualified binding.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class TranslationsAppStartup_Factory implements Factory<TranslationsAppStartup> {
  private Provider<Context> contextProvider;

  private Provider<InitConfigurationRepoManager> initConfigurationRepoManagerProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<StringResourcesReplacer> stringResourcesReplacerProvider;

  public TranslationsAppStartup_Factory(Provider<Context> contextProvider, Provider<InitConfigurationRepoManager> initConfigurationRepoManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<StringResourcesReplacer> stringResourcesReplacerProvider) {
    this.contextProvider = contextProvider;
    this.initConfigurationRepoManagerProvider = initConfigurationRepoManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.stringResourcesReplacerProvider = stringResourcesReplacerProvider;
  }

  public static TranslationsAppStartup_Factory create(Provider<Context> contextProvider, Provider<InitConfigurationRepoManager> initConfigurationRepoManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<StringResourcesReplacer> stringResourcesReplacerProvider) {
    return new TranslationsAppStartup_Factory(contextProvider, initConfigurationRepoManagerProvider, configurationRepositoryProvider, stringResourcesReplacerProvider);
  }

  @Override
  public TranslationsAppStartup get() {
    // The providers are read in constructor order. If one throws, nothing is constructed, and no
    // instance is kept between calls.
    return newInstance(contextProvider.get(), initConfigurationRepoManagerProvider.get(), configurationRepositoryProvider.get(), stringResourcesReplacerProvider.get());
  }

  public static TranslationsAppStartup newInstance(Context context,
      InitConfigurationRepoManager initConfigurationRepoManager,
      ConfigurationRepository configurationRepository,
      StringResourcesReplacer stringResourcesReplacer) {
    return new TranslationsAppStartup(context, initConfigurationRepoManager, configurationRepository, stringResourcesReplacer);
  }
}
