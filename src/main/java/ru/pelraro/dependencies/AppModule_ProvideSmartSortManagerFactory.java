/*
 * Dagger factory that builds a SmartSortManager from the application Context and a
 * ConfigurationRepository through AppModule.INSTANCE. The qualifier metadata lists only
 * ApplicationContext, so the repository comes from its unqualified binding. The constructor just
 * stores both providers. Each get() reads the Context first, then the repository, and forwards
 * them through the static method.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSmartSortManagerFactory implements Factory<SmartSortManager> {
  private Provider<Context> contextProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  public AppModule_ProvideSmartSortManagerFactory(Provider<Context> contextProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static AppModule_ProvideSmartSortManagerFactory create(Provider<Context> contextProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    // Builds a new factory on every call.
    return new AppModule_ProvideSmartSortManagerFactory(contextProvider, configurationRepositoryProvider);
  }

  public static SmartSortManager provideSmartSortManager(Context context,
      ConfigurationRepository configurationRepository) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSmartSortManager(context, configurationRepository));
  }

  @Override
  public SmartSortManager get() {
    // Nothing is kept between calls, so the module runs on every get(). A null manager from the
    // module becomes a NullPointerException.
    return provideSmartSortManager(contextProvider.get(), configurationRepositoryProvider.get());
  }
}
