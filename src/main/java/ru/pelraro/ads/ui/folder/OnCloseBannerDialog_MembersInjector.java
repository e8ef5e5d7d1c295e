/*
 * Fills four fields of OnCloseBannerDialog from providers: the analytics, the ad configuration, a
 * logger and a navigator. create stores the providers. injectMembers asks each provider for a
 * value at injection time, in a fixed order, and writes the value through the matching static
 * setter. The setters are public and static, so one field can be set on its own.
 */
package ru.pelraro.ads.ui.folder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.ads.AdAnalytics;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.di.AdLogger;
import ru.pelraro.ads.navigation.AdNavigator;
import ru.pelraro.util.log.Logger;

@DaggerGenerated
@QualifierMetadata
public final class OnCloseBannerDialog_MembersInjector implements MembersInjector<OnCloseBannerDialog> {
    /**
     * The providers are asked on every injectMembers call, so whether each injection gets a new
     * instance or a shared one depends on how each binding is scoped.
     */
    private final javax.inject.Provider<AdAnalytics> adAnalyticsProvider;
    private final javax.inject.Provider<AdConfiguration> adConfigurationProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<AdNavigator> adNavigatorProvider;

    private OnCloseBannerDialog_MembersInjector(javax.inject.Provider<AdAnalytics> adAnalyticsProvider, javax.inject.Provider<AdConfiguration> adConfigurationProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<AdNavigator> adNavigatorProvider) {
        this.adAnalyticsProvider = adAnalyticsProvider;
        this.adConfigurationProvider = adConfigurationProvider;
        this.loggerProvider = loggerProvider;
        this.adNavigatorProvider = adNavigatorProvider;
    }

    public static dagger.MembersInjector<OnCloseBannerDialog> create(javax.inject.Provider<AdAnalytics> adAnalyticsProvider, javax.inject.Provider<AdConfiguration> adConfigurationProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<AdNavigator> adNavigatorProvider) {
        return new OnCloseBannerDialog_MembersInjector(adAnalyticsProvider, adConfigurationProvider, loggerProvider, adNavigatorProvider);
    }

    @Override
    public void injectMembers(OnCloseBannerDialog instance) {
        // Each get() runs before its field is written, so a provider that throws leaves its own
        // field and the ones after it unset.
        injectAnalytics(instance, adAnalyticsProvider.get());
        injectAdConfig(instance, adConfigurationProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectNavigator(instance, adNavigatorProvider.get());
    }

    @InjectedFieldSignature("ru.pelraro.ads.ui.folder.OnCloseBannerDialog.analytics")
    public static void injectAnalytics(OnCloseBannerDialog onCloseBannerDialog, AdAnalytics adAnalytics) {
        // The field is written directly, so it must be visible from this package and cannot be
        // private.
        onCloseBannerDialog.analytics = adAnalytics;
    }

    @InjectedFieldSignature("ru.pelraro.ads.ui.folder.OnCloseBannerDialog.adConfig")
    public static void injectAdConfig(OnCloseBannerDialog onCloseBannerDialog, AdConfiguration adConfiguration) {
        onCloseBannerDialog.adConfig = adConfiguration;
    }

    @AdLogger
    @InjectedFieldSignature("ru.pelraro.ads.ui.folder.OnCloseBannerDialog.logger")
    public static void injectLogger(OnCloseBannerDialog onCloseBannerDialog, Logger logger) {
        onCloseBannerDialog.logger = logger;
    }

    @InjectedFieldSignature("ru.pelraro.ads.ui.folder.OnCloseBannerDialog.navigator")
    public static void injectNavigator(OnCloseBannerDialog onCloseBannerDialog, AdNavigator adNavigator) {
        onCloseBannerDialog.navigator = adNavigator;
    }
}
