/*
 * Builds a GroupingInteractor from SharedPreferences, a ConfigurationRepository and a
 * CoroutineDispatcher. The providers are stored at construction and read only when get() runs, in
 * that order. get() forwards the values to the static provideGroupingInteractor, which calls the
 * module's singleton INSTANCE and throws NullPointerException if it returns null. Nothing is kept
 * between calls.
 */
package ru.pelraro.dependencies;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.mailbox.grouping.GroupingInteractor;

@DaggerGenerated
@QualifierMetadata("ru.pelraro.dependencies.IoDispatcher")
@ScopeMetadata
public final class ViewModelModule_ProvideGroupingInteractorFactory implements Factory<GroupingInteractor> {
  private Provider<SharedPreferences> preferencesProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  public ViewModelModule_ProvideGroupingInteractorFactory(Provider<SharedPreferences> preferencesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ViewModelModule_ProvideGroupingInteractorFactory create(Provider<SharedPreferences> preferencesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ViewModelModule_ProvideGroupingInteractorFactory(preferencesProvider, configurationRepositoryProvider, dispatcherProvider);
  }

  /**
   * Takes ready instances in module parameter order: preferences, configuration repository,
   * dispatcher. Passing a dispatcher from a different qualifier would compile, because the type
   * alone does not carry the qualifier.
   */
  public static GroupingInteractor provideGroupingInteractor(SharedPreferences preferences,
      ConfigurationRepository configurationRepository, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideGroupingInteractor(preferences, configurationRepository, dispatcher));
  }

  @Override
  public GroupingInteractor get() {
    // The providers are read left to right; if the preferences provider throws, the other two are
    // never read.
    return provideGroupingInteractor(preferencesProvider.get(), configurationRepositoryProvider.get(), dispatcherProvider.get());
  }
}
