/*
 * Makes a handler the default for uncaught exceptions while keeping the previous default.
 * ChainedUncaughtExceptionHandler runs the earlier handler after the new one, even if the new one
 * throws.
 */
package ru.ok.tracer.utils;

public final class UncaughtExceptionHandlers {

    private static final Object handlerLock = new Object();

    public static void install(final Thread.UncaughtExceptionHandler handler) {
        // The lock keeps the get and the set together, so concurrent install calls cannot both
        // wrap the same old default.
        synchronized (handlerLock) {
            Thread.setDefaultUncaughtExceptionHandler(chain(handler,
                    Thread.getDefaultUncaughtExceptionHandler()));
        }
    }

    private UncaughtExceptionHandlers() {
    }

    private static Thread.UncaughtExceptionHandler chain(final Thread.UncaughtExceptionHandler handler,
                                                         final Thread.UncaughtExceptionHandler existingHandler) {
        // A null on either side returns the other; if both are null, no default is set.
        if (handler == null) {
            return existingHandler;
        }
        if (existingHandler == null) {
            return handler;
        }

        return new ChainedUncaughtExceptionHandler(handler, existingHandler);
    }
}
