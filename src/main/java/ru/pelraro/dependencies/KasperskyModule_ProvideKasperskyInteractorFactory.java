/*
 * Assembles a KasperskyInteractor from seven dependencies: StringResolver, Navigator, Context,
 * MailAppAnalytics, KasperskyPreferences, ConfigurationRepository and DataManager. get() resolves
 * every provider and passes the values by position to
 * KasperskyModule.INSTANCE.provideKasperskyInteractor, then rejects a null result. The preferences
 * argument has the type that KasperskyModule_ProvideKasperskyPreferencesFactory produces.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.kaspersky.KasperskyInteractor;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.kaspersky.KasperskyPreferences;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.StringResolver;

/**
 * Hilt's ApplicationContext qualifier, recorded here, applies to the Context dependency among the
 * seven.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KasperskyModule_ProvideKasperskyInteractorFactory implements Factory<KasperskyInteractor> {
  private Provider<StringResolver> stringResolver;

  private Provider<Navigator> navigator;

  private Provider<Context> context;

  private Provider<MailAppAnalytics> mailAppAnalytics;

  private Provider<KasperskyPreferences> kasperskyPreferences;

  private Provider<ConfigurationRepository> configurationRepository;

  private Provider<DataManager> dataManager;

  /**
   * The constructor, create, get and the static method all list the seven parameters in one order.
   * Each parameter has a distinct type, so swapping two arguments fails to compile instead of
   * silently mixing up dependencies.
   */
  public KasperskyModule_ProvideKasperskyInteractorFactory(Provider<StringResolver> stringResolver, Provider<Navigator> navigator, Provider<Context> context, Provider<MailAppAnalytics> mailAppAnalytics, Provider<KasperskyPreferences> kasperskyPreferences, Provider<ConfigurationRepository> configurationRepository, Provider<DataManager> dataManager) {
    this.stringResolver = stringResolver;
    this.navigator = navigator;
    this.context = context;
    this.mailAppAnalytics = mailAppAnalytics;
    this.kasperskyPreferences = kasperskyPreferences;
    this.configurationRepository = configurationRepository;
    this.dataManager = dataManager;
  }

  public static KasperskyModule_ProvideKasperskyInteractorFactory create(Provider<StringResolver> stringResolver, Provider<Navigator> navigator, Provider<Context> context, Provider<MailAppAnalytics> mailAppAnalytics, Provider<KasperskyPreferences> kasperskyPreferences, Provider<ConfigurationRepository> configurationRepository, Provider<DataManager> dataManager) {
    return new KasperskyModule_ProvideKasperskyInteractorFactory(stringResolver, navigator, context, mailAppAnalytics, kasperskyPreferences, configurationRepository, dataManager);
  }

  @Override
  public KasperskyInteractor get() {
    // Providers are called left to right, from stringResolver to dataManager. If one throws, the
    // later ones are not resolved and the module is never called.
    return provideKasperskyInteractor(stringResolver.get(), navigator.get(), context.get(), mailAppAnalytics.get(), kasperskyPreferences.get(), configurationRepository.get(), dataManager.get());
  }

  /**
   * Entry point for callers that already hold all seven resolved values. It applies the same null
   * check as get().
   */
  public static KasperskyInteractor provideKasperskyInteractor(StringResolver stringResolver,
      Navigator navigator, Context context, MailAppAnalytics mailAppAnalytics,
      KasperskyPreferences kasperskyPreferences, ConfigurationRepository configurationRepository,
      DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(KasperskyModule.INSTANCE.provideKasperskyInteractor(stringResolver, navigator, context, mailAppAnalytics, kasperskyPreferences, configurationRepository, dataManager));
  }
}
