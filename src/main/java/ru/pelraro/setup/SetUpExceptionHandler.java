package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.analytics.SessionTracker;

/**
 * Added last, so it wraps every handler installed before it: an uncaught exception is logged and
 * the session flushed before the previous handler runs.
 */
public class SetUpExceptionHandler implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous == null) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(SessionTracker.getInstance(application)
                .wrapExceptionHandler(Log.createUncaughtExceptionHandler(previous), (t, e) -> false));
    }
}
