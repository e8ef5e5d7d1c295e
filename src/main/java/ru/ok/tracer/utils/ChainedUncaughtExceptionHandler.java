package ru.ok.tracer.utils;

import androidx.annotation.NonNull;

/**
 * Forwards each uncaught exception to two handlers in fixed order, primary then secondary.
 */
public final class ChainedUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler primaryHandler;
    private final Thread.UncaughtExceptionHandler secondaryHandler;

    public ChainedUncaughtExceptionHandler(@NonNull Thread.UncaughtExceptionHandler primaryHandler, @NonNull Thread.UncaughtExceptionHandler secondaryHandler) {
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
    }

    /**
     * This method is invoked when the given thread terminates due to the given uncaught exception.
     * Any exception thrown by this method will be ignored by the Java Virtual Machine.
     *
     * @param thread    the thread
     * @param throwable the exception
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The primary handler runs first; the finally block makes the secondary handler run even
        // when the primary throws, and that exception then propagates after the secondary returns.
        try {
            primaryHandler.uncaughtException(thread, throwable);
        } finally {
            secondaryHandler.uncaughtException(thread, throwable);
        }
    }
}
