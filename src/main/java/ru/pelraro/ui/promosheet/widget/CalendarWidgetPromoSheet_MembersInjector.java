package ru.pelraro.ui.promosheet.widget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.widget.AddWidgetSystemDialog;

@QualifierMetadata
@DaggerGenerated
public final class CalendarWidgetPromoSheet_MembersInjector implements MembersInjector<CalendarWidgetPromoSheet> {
    @InjectedFieldSignature("ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet.addWidgetSystemDialog")
    public static void injectAddWidgetDialog(CalendarWidgetPromoSheet instance,
            AddWidgetSystemDialog addWidgetSystemDialog) {
        instance.addWidgetSystemDialog = addWidgetSystemDialog;
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet.analytics")
    public static void injectAnalytics(CalendarWidgetPromoSheet instance, MailAppAnalytics analytics) {
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet.configRepository")
    public static void injectConfigurationRepository(CalendarWidgetPromoSheet instance,
            ConfigurationRepository configurationRepository) {
        instance.configRepository = configurationRepository;
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet.navigator")
    public static void injectNavigator(CalendarWidgetPromoSheet instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
