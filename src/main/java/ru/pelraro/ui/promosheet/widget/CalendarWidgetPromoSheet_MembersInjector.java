/*
 * Fills four fields of a CalendarWidgetPromoSheet: the widget system dialog, analytics,
 * configuration repository and navigator. The constructor or create() stores a provider for each
 * field. Each injectMembers call pulls one value from every provider, in a fixed order, and passes
 * it to a static setter that writes the field. The setters are public and static, so a single
 * field can be set on an instance without building an injector.
 */
package ru.pelraro.ui.promosheet.widget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.widget.AddWidgetSystemDialog;

@QualifierMetadata
@DaggerGenerated
public final class CalendarWidgetPromoSheet_MembersInjector implements MembersInjector<CalendarWidgetPromoSheet> {
    /**
     * Every injectMembers call asks this provider for a value again; whether the result is shared
     * depends on its binding.
     */
    private final Provider<AddWidgetSystemDialog> addWidgetSystemDialogProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<Navigator> navigatorProvider;

    /**
     * The arguments go in the same order as the setters run in injectMembers:
     * addWidgetSystemDialog, analytics, configRepository, navigator.
     */
    public CalendarWidgetPromoSheet_MembersInjector(Provider<AddWidgetSystemDialog> addWidgetSystemDialogProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<Navigator> navigatorProvider) {
        this.addWidgetSystemDialogProvider = addWidgetSystemDialogProvider;
        this.analyticsProvider = analyticsProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Builds a separate injector on each call; it wraps the four providers without calling get()
     * on them yet.
     */
    public static MembersInjector<CalendarWidgetPromoSheet> create(Provider<AddWidgetSystemDialog> addWidgetSystemDialogProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<Navigator> navigatorProvider) {
        return new CalendarWidgetPromoSheet_MembersInjector(addWidgetSystemDialogProvider, analyticsProvider, configurationRepositoryProvider, navigatorProvider);
    }

    @Override
    public void injectMembers(CalendarWidgetPromoSheet instance) {
        // Runs first, so if a later provider throws, this field is set and the fields after the
        // failure are not.
        injectAddWidgetSystemDialog(instance, addWidgetSystemDialogProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectConfigRepository(instance, configurationRepositoryProvider.get());
        // Runs last; it is skipped if any earlier provider throws.
        injectNavigator(instance, navigatorProvider.get());
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet.addWidgetSystemDialog")
    public static void injectAddWidgetSystemDialog(CalendarWidgetPromoSheet instance,
            AddWidgetSystemDialog addWidgetSystemDialog) {
        // Direct assignment, so addWidgetSystemDialog must be visible within this package.
        instance.addWidgetSystemDialog = addWidgetSystemDialog;
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet.analytics")
    public static void injectAnalytics(CalendarWidgetPromoSheet instance, MailAppAnalytics analytics) {
        // Stores the argument as is, null included.
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet.configRepository")
    public static void injectConfigRepository(CalendarWidgetPromoSheet instance,
            ConfigurationRepository configurationRepository) {
        // The field written here is named configRepository, unlike configRepo in the promo sheet.
        instance.configRepository = configurationRepository;
    }

    @InjectedFieldSignature("ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet.navigator")
    public static void injectNavigator(CalendarWidgetPromoSheet instance, Navigator navigator) {
        // Direct field write with no null check.
        instance.navigator = navigator;
    }
}
