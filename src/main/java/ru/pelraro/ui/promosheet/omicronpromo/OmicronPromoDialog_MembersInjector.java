package ru.pelraro.ui.promosheet.omicronpromo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;

@QualifierMetadata
@DaggerGenerated
public final class OmicronPromoDialog_MembersInjector implements MembersInjector<OmicronPromoDialog> {
    @InjectedFieldSignature("ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoDialog.analytics")
    public static void injectAnalytics(OmicronPromoDialog instance, MailAppAnalytics analytics) {
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoDialog.configRepository")
    public static void injectConfigurationRepository(OmicronPromoDialog instance,
            ConfigurationRepository configurationRepository) {
        instance.configRepository = configurationRepository;
    }
}
