/*
 * Reports through the app's own Log with an "Assertion failed: " prefix; both methods ignore the
 * description, so only the message and, for errors, the throwable are recorded.
 */
package ru.pelraro.util.asserter;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logCategory = "APP", logTag = "LogAsserter")
public class LogAsserter implements Asserter {

    private static final Log log = Log.getLog(LogAsserter.class);

    @Override
    public void logMessage(String message, Description description) {
        log.e("Assertion failed: " + message);
    }

    @Override
    public void recordError(String message, Throwable e, Description description) {
        log.e("Assertion failed: " + message, e);
    }
}
