/*
 * Supplies a PromoSheetProviderFactory by gathering sixteen dependencies and passing them to the
 * module's providePromoSheetProviderFactory. The constructor and create() only store the sixteen
 * providers, and none is read until get() runs. get() then reads all sixteen in declaration order
 * and forwards the values to the static provide method. That method calls ViewModelModule.INSTANCE
 * and throws NullPointerException if the module returns null. Nothing is cached, so each get()
 * call repeats all sixteen lookups and the module call. Any new dependency has to be added at the
 * same position in the fields, both constructors' parameters, the static method and get().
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
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.kaspersky.KasperskyInteractor;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.security.checkup.SecurityCheckupInteractor;
import ru.pelraro.survey.CsatInteractor;
import ru.pelraro.survey.SurveyConfig;
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.SocialBindInfoProvider;
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager;
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;
import ru.pelraro.util.feature.MailFeatureProvider;
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider;
import ru.pelraro.util.vk_account.VkAccountProvider;
import ru.pelraro.utils.TimeProvider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ViewModelModule_ProvidePromoSheetProviderFactoryFactory implements Factory<PromoSheetProviderFactory> {
  private Provider<DataManager> dataManagerProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Named for an account manager, but its value type is AccountManagerWrapper, and that type is
   * what the binding is resolved by.
   */
  private Provider<AccountManagerWrapper> accountManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<SmartSortManager> smartSortManagerProvider;

  private Provider<KasperskyInteractor> kasperskyInteractorProvider;

  private Provider<VkAccountProvider> vkAccountProvider;

  /**
   * Holds the provider of a MailFeatureProvider; the doubled word comes from naming a provider of
   * a type that is itself a provider.
   */
  private Provider<MailFeatureProvider> featureProviderProvider;

  private Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private Provider<InteractorAnalyticsProvider> interactorAnalyticsProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  private Provider<SurveyConfig> surveyConfigProvider;

  private Provider<CsatInteractor> csatInteractorProvider;

  private Provider<SecurityCheckupInteractor> securityCheckupInteractorProvider;

  private Provider<SocialBindInfoProvider> socialBindInfoProvider;

  private Provider<TimeProvider> timeProvider;

  /**
   * Order matters: each parameter is assigned to the field of the same name, and create() passes
   * arguments in this exact order, so swapping two parameters here would break only where their
   * types differ.
   */
  public ViewModelModule_ProvidePromoSheetProviderFactoryFactory(Provider<DataManager> dataManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<AccountManagerWrapper> accountManagerProvider, Provider<Context> contextProvider, Provider<SmartSortManager> smartSortManagerProvider, Provider<KasperskyInteractor> kasperskyInteractorProvider, Provider<VkAccountProvider> vkAccountProvider, Provider<MailFeatureProvider> featureProviderProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<InteractorAnalyticsProvider> interactorAnalyticsProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SurveyConfig> surveyConfigProvider, Provider<CsatInteractor> csatInteractorProvider, Provider<SecurityCheckupInteractor> securityCheckupInteractorProvider, Provider<SocialBindInfoProvider> socialBindInfoProvider, Provider<TimeProvider> timeProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.contextProvider = contextProvider;
    this.smartSortManagerProvider = smartSortManagerProvider;
    this.kasperskyInteractorProvider = kasperskyInteractorProvider;
    this.vkAccountProvider = vkAccountProvider;
    this.featureProviderProvider = featureProviderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.interactorAnalyticsProvider = interactorAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
    this.surveyConfigProvider = surveyConfigProvider;
    this.csatInteractorProvider = csatInteractorProvider;
    this.securityCheckupInteractorProvider = securityCheckupInteractorProvider;
    this.socialBindInfoProvider = socialBindInfoProvider;
    this.timeProvider = timeProvider;
  }

  public static ViewModelModule_ProvidePromoSheetProviderFactoryFactory create(Provider<DataManager> dataManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<AccountManagerWrapper> accountManagerProvider, Provider<Context> contextProvider, Provider<SmartSortManager> smartSortManagerProvider, Provider<KasperskyInteractor> kasperskyInteractorProvider, Provider<VkAccountProvider> vkAccountProvider, Provider<MailFeatureProvider> featureProviderProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<InteractorAnalyticsProvider> interactorAnalyticsProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SurveyConfig> surveyConfigProvider, Provider<CsatInteractor> csatInteractorProvider, Provider<SecurityCheckupInteractor> securityCheckupInteractorProvider, Provider<SocialBindInfoProvider> socialBindInfoProvider, Provider<TimeProvider> timeProvider) {
    // Forwards all sixteen providers unchanged and in constructor order; the only difference from
    // calling the constructor is the static entry point.
    return new ViewModelModule_ProvidePromoSheetProviderFactoryFactory(dataManagerProvider, configurationRepositoryProvider, accountManagerProvider, contextProvider, smartSortManagerProvider, kasperskyInteractorProvider, vkAccountProvider, featureProviderProvider, sharedPreferencesProvider, interactorAnalyticsProvider, analyticsProvider, surveyConfigProvider, csatInteractorProvider, securityCheckupInteractorProvider, socialBindInfoProvider, timeProvider);
  }

  /**
   * Static path for callers that already hold all sixteen objects. The argument list mirrors the
   * module method's parameters one to one, and socialBindInfo is passed in the slot the providers
   * call socialBindInfoProvider.
   */
  public static PromoSheetProviderFactory providePromoSheetProviderFactory(DataManager dataManager,
      ConfigurationRepository configurationRepository, AccountManagerWrapper accountManager,
      Context context, SmartSortManager smartSortManager,
      KasperskyInteractor kasperskyInteractor, VkAccountProvider vkAccountProvider,
      MailFeatureProvider featureProvider, SharedPreferencesProvider sharedPreferencesProvider,
      InteractorAnalyticsProvider interactorAnalyticsProvider, MailAppAnalytics analytics,
      SurveyConfig surveyConfig, CsatInteractor csatInteractor,
      SecurityCheckupInteractor securityCheckupInteractor, SocialBindInfoProvider socialBindInfo,
      TimeProvider timeProvider) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null, and otherwise
    // throws NullPointerException naming the provides method as the source.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providePromoSheetProviderFactory(dataManager, configurationRepository, accountManager, context, smartSortManager, kasperskyInteractor, vkAccountProvider, featureProvider, sharedPreferencesProvider, interactorAnalyticsProvider, analytics, surveyConfig, csatInteractor, securityCheckupInteractor, socialBindInfo, timeProvider));
  }

  @Override
  public PromoSheetProviderFactory get() {
    // Arguments are evaluated left to right, so the data manager is resolved first and the time
    // provider last. If, for example, the fourth lookup (context) throws, providers five to
    // sixteen are never read and the module is not called. Every call performs all sixteen lookups
    // again.
    return providePromoSheetProviderFactory(dataManagerProvider.get(), configurationRepositoryProvider.get(), accountManagerProvider.get(), contextProvider.get(), smartSortManagerProvider.get(), kasperskyInteractorProvider.get(), vkAccountProvider.get(), featureProviderProvider.get(), sharedPreferencesProvider.get(), interactorAnalyticsProvider.get(), analyticsProvider.get(), surveyConfigProvider.get(), csatInteractorProvider.get(), securityCheckupInteractorProvider.get(), socialBindInfoProvider.get(), timeProvider.get());
  }
}
