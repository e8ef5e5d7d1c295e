/*
 * Builds the log handler list at start-up from build flags: an adb handler for debug builds, a
 * file handler when analytics are enabled, and an in-memory handler when crash reporting is
 * enabled. The in-memory handler is also registered as the LogCollector; without crash reporting
 * an empty collector is registered instead, so both branches register one. Handlers are installed
 * before the constraint mode is set and before the first log line, and a failed file handler is
 * only reported to the platform log.
 */
package ru.pelraro.setup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import ru.pelraro.MailApplication;
import ru.pelraro.data.cache.MailResources;
import ru.pelraro.dependencies.AppEntryPointKt;
import ru.pelraro.mailapp.BuildConfig;
import ru.pelraro.util.InMemoryLogHandler;
import ru.pelraro.util.LogCollector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.log.LogHandler;
import ru.pelraro.util.log.LogHandlers;
import ru.pelraro.utils.Locator;

@LogConfig(
        logCategory = "APP",
        logTag = "SetUpApplicationLogging"
)
class SetUpApplicationLogging implements SetUp {
    private static final Log log = Log.getLog(SetUpApplicationLogging.class);

    private LogHandler createInMemoryHandler(MailApplication application) {
        // Capacity 409600 equals 400 × 1024.
        final InMemoryLogHandler inMemoryLogHandler = new InMemoryLogHandler(409600);
        Locator locator = Locator.from(application);
        locator.register(LogCollector.class, inMemoryLogHandler);
        return inMemoryLogHandler;
    }

    private void registerEmptyCollector(MailApplication application) {
        LogCollector logCollector = new LogCollector() {
            @Override
            public List<String> getLogs() {
                return Collections.emptyList();
            }
        };
        Locator locator = Locator.from(application);
        locator.register(LogCollector.class, logCollector);
    }

    private void configureConstraintMode() {
        if (BuildConfig.enableTestMode) {
            Log.setConstraintMode(Log.ConstraintsMode.FATAL);
        } else {
            Log.setConstraintMode(Log.ConstraintsMode.NON_MODIFY);
        }
    }

    private void addFileLogHandler(List<LogHandler> handlers, MailApplication context) {
        try {
            handlers.add(createFileLogHandler(context));
        } catch (IOException | CancellationException e) {
            android.util.Log.e("ApplicationLogging", "Cannot create file log handler", e);
        }
    }

    private void warnIfNoHandlers(List<LogHandler> handlers) {
        // Checked before the in-memory handler is added, so the warning reflects only the adb and
        // file handlers.
        if (handlers.isEmpty()) {
            android.util.Log.w("ApplicationLogging", "No log handlers are set. App will proceed in silent mode except crash reporting.");
        }
    }

    @Override
    public void setUp(MailApplication application) {
        // Initial capacity only; up to three handlers can be added.
        List<LogHandler> handlers = new ArrayList<LogHandler>(2);
        if (BuildConfig.debugBuild) {
            handlers.add(createAdbHandler());
        }
        if (BuildConfig.enableAnalytics) {
            addFileLogHandler(handlers, application);
        }
        warnIfNoHandlers(handlers);
        if (BuildConfig.enableCrashReporting) {
            handlers.add(createInMemoryHandler(application));
        } else {
            registerEmptyCollector(application);
        }
        Log.setHandlers(handlers);
        configureConstraintMode();
        Log.getLog(SetUpApplicationLogging.class).i("Logging initiated");
        MailResources.logLocales(application.getResources());
    }

    private LogHandler createAdbHandler() {
        return LogHandlers.newAdbLogHandler(Level.ALL);
    }

    private LogHandler createFileLogHandler(MailApplication context) throws IOException {
        return AppEntryPointKt.provideFileLogHandlerRepository(context).getFileLogHandler();
    }
}
