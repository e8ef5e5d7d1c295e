/*
 * Common contract for assertion reporting back ends: recordError and logMessage are the two
 * operations to implement, and every default convenience method funnels into recordError. A
 * Description carries extra context and exposes it only through a Visitor, calling the visit
 * method that matches its kind.
 */
package ru.pelraro.util.asserter;

import android.content.Context;

import java.util.Map;

public interface Asserter {

    void recordError(String message, Throwable e, Description description);

    void logMessage(String message, Description description);

    /** A failed assertion with no exception behind it. */
    default void report(String message, Description description) {
        // Wrapping the message in an AssertionError gives the back end a throwable whose stack
        // trace includes the caller.
        recordError(message, new AssertionError(message), description);
    }

    default void report(String message, Throwable e, Description description) {
        recordError(message, e, description);
    }

    default void reportException(String message, Exception e, Description description) {
        recordError(message, e, description);
    }

    /**
     * Same as report(message, description): the message is wrapped in an AssertionError.
     */
    default void fail(String message, Description description) {
        report(message, description);
    }

    default void fail(String message, Throwable e, Description description) {
        recordError(message, e, description);
    }

    interface Description {

        void accept(Visitor visitor);

        interface Visitor {

            void visitComposite(Description... descriptions);

            void visitProperties(Map<String, String> properties);

            void visitConstant(Object constant);

            void visitLogs(Context context);
        }
    }
}
