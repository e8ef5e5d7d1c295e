package ru.pelraro.mailbox.cmd;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs the callables of commands and hands back their futures.
 */
public interface CommandExecutor {

    <R> ObservableFuture<R> submit(ReusePolicy reusePolicy, Priority priority, Callable<R> callable);

    void shutdown();

    void awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException;

    void resume();

    default void pause() {
    }

    default boolean isShutdown() {
        return false;
    }

    default void cancelAll() {
    }

    default boolean hasRunningTasks() {
        return false;
    }

    default boolean hasActiveFutures() {
        return hasRunningTasks();
    }
}
