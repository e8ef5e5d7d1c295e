package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.setup.AppStartupManager;
import ru.pelraro.setup.action.ActivityLifecycleCallbacksAppStartup;
import ru.pelraro.setup.action.AppStatisticSenderStartup;
import ru.pelraro.setup.action.CallerIdentAppStartup;
import ru.pelraro.setup.action.InstalledPackagesCheckAppStartup;
import ru.pelraro.setup.action.OkTracerAppStartup;
import ru.pelraro.setup.action.PartnershipAppStartup;
import ru.pelraro.setup.action.SendRadarLogsAppStartup;
import ru.pelraro.setup.action.ShrinkAppStartup;
import ru.pelraro.setup.action.TranslationsAppStartup;

/**
 * Dagger factory that gathers all nine startup actions and hands them to the module to build the
 * startup manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppStartupManagerFactory implements Factory<AppStartupManager> {
  private Provider<ShrinkAppStartup> shrinkStartupProvider;

  private Provider<InstalledPackagesCheckAppStartup> installedPackagesCheckStartupProvider;

  private Provider<SendRadarLogsAppStartup> sendRadarLogsStartupProvider;

  private Provider<CallerIdentAppStartup> callerIdentStartupProvider;

  private Provider<AppStatisticSenderStartup> appStatisticSenderStartupProvider;

  private Provider<OkTracerAppStartup> okTracerStartupProvider;

  private Provider<PartnershipAppStartup> partnershipStartupProvider;

  private Provider<TranslationsAppStartup> translationsStartupProvider;

  private Provider<ActivityLifecycleCallbacksAppStartup> activityLifecycleCallbacksStartupProvider;

  public AppModule_ProvideAppStartupManagerFactory(Provider<ShrinkAppStartup> shrinkStartupProvider, Provider<InstalledPackagesCheckAppStartup> installedPackagesCheckStartupProvider, Provider<SendRadarLogsAppStartup> sendRadarLogsStartupProvider, Provider<CallerIdentAppStartup> callerIdentStartupProvider, Provider<AppStatisticSenderStartup> appStatisticSenderStartupProvider, Provider<OkTracerAppStartup> okTracerStartupProvider, Provider<PartnershipAppStartup> partnershipStartupProvider, Provider<TranslationsAppStartup> translationsStartupProvider, Provider<ActivityLifecycleCallbacksAppStartup> activityLifecycleCallbacksStartupProvider) {
    this.shrinkStartupProvider = shrinkStartupProvider;
    this.installedPackagesCheckStartupProvider = installedPackagesCheckStartupProvider;
    this.sendRadarLogsStartupProvider = sendRadarLogsStartupProvider;
    this.callerIdentStartupProvider = callerIdentStartupProvider;
    this.appStatisticSenderStartupProvider = appStatisticSenderStartupProvider;
    this.okTracerStartupProvider = okTracerStartupProvider;
    this.partnershipStartupProvider = partnershipStartupProvider;
    this.translationsStartupProvider = translationsStartupProvider;
    this.activityLifecycleCallbacksStartupProvider = activityLifecycleCallbacksStartupProvider;
  }

  public static AppModule_ProvideAppStartupManagerFactory create(Provider<ShrinkAppStartup> shrinkStartupProvider, Provider<InstalledPackagesCheckAppStartup> installedPackagesCheckStartupProvider, Provider<SendRadarLogsAppStartup> sendRadarLogsStartupProvider, Provider<CallerIdentAppStartup> callerIdentStartupProvider, Provider<AppStatisticSenderStartup> appStatisticSenderStartupProvider, Provider<OkTracerAppStartup> okTracerStartupProvider, Provider<PartnershipAppStartup> partnershipStartupProvider, Provider<TranslationsAppStartup> translationsStartupProvider, Provider<ActivityLifecycleCallbacksAppStartup> activityLifecycleCallbacksStartupProvider) {
    return new AppModule_ProvideAppStartupManagerFactory(shrinkStartupProvider, installedPackagesCheckStartupProvider, sendRadarLogsStartupProvider, callerIdentStartupProvider, appStatisticSenderStartupProvider, okTracerStartupProvider, partnershipStartupProvider, translationsStartupProvider, activityLifecycleCallbacksStartupProvider);
  }

  /**
   * The order of parameters must match provideAppStartupManager's signature exactly, because they
   * are passed positionally; swapping two of the same type would not be caught.
   */
  public static AppStartupManager provideAppStartupManager(ShrinkAppStartup shrinkStartup,
      InstalledPackagesCheckAppStartup installedPackagesCheckStartup,
      SendRadarLogsAppStartup sendRadarLogsStartup, CallerIdentAppStartup callerIdentStartup,
      AppStatisticSenderStartup appStatisticSenderStartup, OkTracerAppStartup okTracerStartup,
      PartnershipAppStartup partnershipStartup, TranslationsAppStartup translationsStartup,
      ActivityLifecycleCallbacksAppStartup activityLifecycleCallbacksStartup) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppStartupManager(shrinkStartup, installedPackagesCheckStartup, sendRadarLogsStartup, callerIdentStartup, appStatisticSenderStartup, okTracerStartup, partnershipStartup, translationsStartup, activityLifecycleCallbacksStartup));
  }

  /**
   * Every call asks each provider for its action, so scoped or new instances follow those
   * providers, not this factory.
   */
  @Override
  public AppStartupManager get() {
    return provideAppStartupManager(shrinkStartupProvider.get(), installedPackagesCheckStartupProvider.get(), sendRadarLogsStartupProvider.get(), callerIdentStartupProvider.get(), appStatisticSenderStartupProvider.get(), okTracerStartupProvider.get(), partnershipStartupProvider.get(), translationsStartupProvider.get(), activityLifecycleCallbacksStartupProvider.get());
  }
}
