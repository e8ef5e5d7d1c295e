/*
 * Fills the analytics and configRepo fields of an OmicronPromoSheet. The constructor or create()
 * stores a provider for each field. injectMembers asks each provider for a value and passes it to
 * the matching static setter. The setters can also be called directly on an instance.
 */
package ru.pelraro.ui.promosheet.omicronpromo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;

@QualifierMetadata
@DaggerGenerated
public final class OmicronPromoSheet_MembersInjector implements MembersInjector<OmicronPromoSheet> {
    /**
     * Queried once for each injectMembers call; whether each call returns a new or shared instance
     * depends on how it is bound.
     */
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public OmicronPromoSheet_MembersInjector(Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    public static MembersInjector<OmicronPromoSheet> create(Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new OmicronPromoSheet_MembersInjector(analyticsProvider, configurationRepositoryProvider);
    }

    @Override
    public void injectMembers(OmicronPromoSheet instance) {
        // Order is analytics and then configRepo; if the first provider throws, configRepo is
        // never assigned.
        injectAnalytics(instance, analyticsProvider.get());
        injectConfigRepo(instance, configurationRepositoryProvider.get());
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheet.analytics")
    public static void injectAnalytics(OmicronPromoSheet instance, MailAppAnalytics analytics) {
        // Direct field assignment, so the target field must be visible within this package.
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheet.configRepo")
    public static void injectConfigRepo(OmicronPromoSheet instance,
            ConfigurationRepository configurationRepository) {
        // Stores the argument as given; a null passed in is not rejected.
        instance.configRepo = configurationRepository;
    }
}
