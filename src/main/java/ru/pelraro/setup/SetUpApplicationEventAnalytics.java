/*
 * Provides the EventLogger service in two phases. createService returns an EventLoggerCache as the
 * first EventLogger and waits for the actual configuration. When it loads, analytics start at once
 * if the license agreement is accepted, otherwise on acceptance; each listener removes itself
 * after it fires. initAnalytics builds an EventLoggerImpl with a log logger, plus Radar,
 * AppsFlyer, ItaliaOnline, Firebase and MyTracker loggers when the build enables analytics. It
 * then runs a command over the cache and the new logger, registers the new logger as EventLogger
 * and notifies the dependent initializers.
 */
package ru.pelraro.setup;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.EventLogger;
import ru.pelraro.analytics.MailAnalyticInitializer;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.data.cmd.SendLogsFromEventLoggerCacheCommand;
import ru.pelraro.mailapp.BuildConfig;
import ru.pelraro.ui.RadarLoggerActivityCallback;
import ru.pelraro.util.InitThirdPartyLibrariesManager;
import ru.pelraro.util.ItaliaOnlineAnalyticsLogger;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.util.analytics.logger.AdditionalAnalyticsParamsProvider;
import ru.pelraro.util.analytics.logger.AppsFlyerEventLogger;
import ru.pelraro.util.analytics.logger.EventLoggerCache;
import ru.pelraro.util.analytics.logger.EventLoggerImpl;
import ru.pelraro.util.analytics.logger.FirebaseAnalyticsLogger;
import ru.pelraro.util.analytics.logger.LogEventLogger;
import ru.pelraro.util.analytics.logger.MyTrackerBetaEventLogger;
import ru.pelraro.util.analytics.logger.MyTrackerEventLogger;
import ru.pelraro.util.analytics.logger.radar.RadarEventLogger;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(
        logTag = "SetUpApplicationEventAnalytics",
        logLevel = Level.D
)
class SetUpApplicationEventAnalytics extends SetUpService<EventLogger> {

    private final static Log log = Log.getLog(SetUpApplicationEventAnalytics.class);

    /**
     * Starts analytics when the license is accepted, then unregisters itself so a later acceptance
     * cannot initialize a second time.
     */
    private class LicenseAgreementListener implements LicenseAgreementManager.LicenseAgreementListener {
        private final MailApplication application;

        private LicenseAgreementListener(MailApplication application) {
            this.application = application;
        }

        @Override
        public void onLicenseAccepted() {
            initAnalytics(application);
            application.getLocator().locate(LicenseAgreementManager.class).removeListener(this);
        }
    }

    private class CheckLoadActualConfigurationListener implements InitConfigurationRepoManager.LoadActualConfigurationListener {

        private final MailApplication application;

        private void unregisterListener() {
            application.getLocator().locate(InitConfigurationRepoManager.class).removeListener(this);
        }

        @Override
        public void onActualConfigurationLoaded() {
            // Analytics need both a loaded configuration and an accepted license; this branch
            // covers either order in which they arrive.
            LicenseAgreementManager manager = application.getLocator().locate(LicenseAgreementManager.class);
            if (manager.isAgreementAccepted()) {
                log.d("Can init third party libraries on success load actual configuration");
                initAnalytics(application);
            } else {
                manager.addListener(new LicenseAgreementListener(application));
            }
            // Removed after the first load, so later configuration loads do not rebuild the logger
            // chain.
            unregisterListener();
        }

        private CheckLoadActualConfigurationListener(MailApplication application) {
            this.application = application;
        }
    }

    /**
     * The MyTracker logger goes into the chain and is also registered in the locator under its own
     * class; configuration segments are copied into its params provider on every configuration
     * load.
     */
    private void registerMyTracker(EventLoggerImpl eventLogger, Application application, Configuration.MyTrackerConfig config) {
        MyTrackerEventLogger myTrackerEventLogger = new MyTrackerEventLogger(application, config);
        Locator locator = Locator.from(application);
        locator.locate(InitConfigurationRepoManager.class).addListener(() -> applyAnalyticsParams(application, myTrackerEventLogger));
        eventLogger.addLogger(myTrackerEventLogger);
        locator.register(MyTrackerEventLogger.class, myTrackerEventLogger);
    }

    /**
     * Copies every segment entry into the provider, so a repeated key takes the newest value; an
     * empty segment map writes nothing.
     */
    private static void applyAnalyticsParams(final Application application,
                                             final MyTrackerEventLogger eventLogger) {
        final Configuration configuration = ConfigurationRepository.from(application).getConfiguration();
        final AdditionalAnalyticsParamsProvider paramsProvider = eventLogger.getParamsProvider();
        final Map<String, String> analyticsParam = configuration.getSegments();
        for (Map.Entry<String, String> param : analyticsParam.entrySet()) {
            paramsProvider.put(param.getKey(), param.getValue());
        }
    }

    /**
     * With the build flag off no external loggers are added, which leaves only the LogEventLogger
     * from initAnalytics.
     */
    protected void addLoggers(EventLoggerImpl eventLogger, Application application) {
        if (isAnalyticsEnabled()) {
            log.d("Add analytics loggers");
            Configuration configuration = ConfigurationRepository.from(application).getConfiguration();
            if (configuration.isRadarEnabled()) {
                RadarEventLogger radarLogger = new RadarEventLogger(application);
                eventLogger.addLogger(radarLogger);
                // The Radar logger also receives activity lifecycle events through
                // RadarLoggerActivityCallback.
                application.registerActivityLifecycleCallbacks(new RadarLoggerActivityCallback(radarLogger));
            }
            eventLogger.addLogger(new AppsFlyerEventLogger(application));
            eventLogger.addLogger(new ItaliaOnlineAnalyticsLogger(application));
            eventLogger.addLogger(new FirebaseAnalyticsLogger(FirebaseAnalytics.getInstance(application)));
            registerMyTracker(eventLogger, application, configuration.getMyTrackerConfig());
            // The beta MyTracker logger gets the composite logger itself along with the MyTracker
            // config.
            eventLogger.addLogger(new MyTrackerBetaEventLogger(application, eventLogger, configuration.getMyTrackerConfig()));
        }
    }

    protected void initAnalytics(Application application) {
        Locator locator = Locator.from(application);
        AdditionalAnalyticsParamsProvider paramsHolder = locator.locate(AdditionalAnalyticsParamsProvider.class);
        EventLoggerImpl eventLogger = new EventLoggerImpl(paramsHolder);
        eventLogger.addLogger(new LogEventLogger());
        addLoggers(eventLogger, application);
        if (isAnalyticsEnabled()) {
            GoogleAnalytics.getInstance(application).enableAutoActivityReports(application);
        }
        RequestArbiter requestArbiter = Locator.locate(application, RequestArbiter.class);
        // Reads the cache still registered under EventLogger; placing this after the register call
        // below would fetch the new EventLoggerImpl instead of the cache.
        new SendLogsFromEventLoggerCacheCommand(eventLogger, (EventLoggerCache) locator.locate(EventLogger.class)).execute(requestArbiter);
        locator.register(EventLogger.class, eventLogger);
        locator.locate(MailAnalyticInitializer.class).init(eventLogger);
        // Called last, once the new logger is registered and MailAnalyticInitializer has received
        // it.
        InitThirdPartyLibrariesManager.from(application).notifyInitialized();
    }

    @Override
    public EventLogger createService(MailApplication application) {
        // Serves as the EventLogger until initAnalytics registers the real logger.
        EventLoggerCache loggerCache = new EventLoggerCache();
        application.getLocator().locate(InitConfigurationRepoManager.class)
                .addListener(new CheckLoadActualConfigurationListener(application));
        return loggerCache;
    }

    protected SetUpApplicationEventAnalytics() {
        super(EventLogger.class);
    }

    /**
     * Reads the enableAnalytics build flag.
     */
    protected boolean isAnalyticsEnabled() {
        return BuildConfig.enableAnalytics;
    }
}
