/*
 * Fills the analytics and configRepo fields of an OmicronPromoDialog. create() or the constructor
 * stores one provider per field. injectMembers pulls a value from each provider and hands it to
 * the matching static setter. Callers can also use the static setters on their own, without
 * building an injector.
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
public final class OmicronPromoDialog_MembersInjector implements MembersInjector<OmicronPromoDialog> {
    /**
     * Each call to injectMembers calls get() on this provider again; whether that returns a shared
     * instance depends on the binding.
     */
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public OmicronPromoDialog_MembersInjector(Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    public static MembersInjector<OmicronPromoDialog> create(Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new OmicronPromoDialog_MembersInjector(analyticsProvider, configurationRepositoryProvider);
    }

    /**
     * Fields are filled in a fixed order, analytics and then configRepo; if a provider throws, the
     * fields after it stay unset.
     */
    @Override
    public void injectMembers(OmicronPromoDialog instance) {
        injectAnalytics(instance, analyticsProvider.get());
        injectConfigRepo(instance, configurationRepositoryProvider.get());
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoDialog.analytics")
    public static void injectAnalytics(OmicronPromoDialog instance, MailAppAnalytics analytics) {
        // Writes the field directly, so analytics in OmicronPromoDialog must be visible within
        // this package.
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoDialog.configRepo")
    public static void injectConfigRepo(OmicronPromoDialog instance,
            ConfigurationRepository configurationRepository) {
        // Assigns whatever it is given, including null, with no check.
        instance.configRepo = configurationRepository;
    }
}
