/*
 * Writes the message and every text record from the description to the Crashlytics log, and for
 * errors then records the throwable after those lines.
 */
package ru.pelraro.util.asserter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsAsserter implements Asserter {
    @Override
    public void logMessage(String message, Description description) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(message);
        IterableVisitor visitor = new IterableVisitor();
        description.accept(visitor);
        // Each element is a separate log call, including the "\n" separators a composite
        // description yields as elements of their own.
        for (String record : visitor.getIterable()) {
            crashlytics.log(record);
        }
    }

    @Override
    public void recordError(String message, Throwable e, Description description) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(message);
        IterableVisitor visitor = new IterableVisitor();
        description.accept(visitor);
        for (String record : visitor.getIterable()) {
            crashlytics.log(record);
        }
        crashlytics.recordException(e);
    }
}
