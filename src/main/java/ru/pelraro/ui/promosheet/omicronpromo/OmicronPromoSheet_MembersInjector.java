package ru.pelraro.ui.promosheet.omicronpromo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;

@QualifierMetadata
@DaggerGenerated
public final class OmicronPromoSheet_MembersInjector implements MembersInjector<OmicronPromoSheet> {
    @InjectedFieldSignature("ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheet.analytics")
    public static void injectAnalytics(OmicronPromoSheet instance, MailAppAnalytics analytics) {
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheet.configRepository")
    public static void injectConfigurationRepository(OmicronPromoSheet instance,
            ConfigurationRepository configurationRepository) {
        instance.configRepository = configurationRepository;
    }
}
