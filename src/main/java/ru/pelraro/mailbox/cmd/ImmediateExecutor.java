/*
 * Executor that runs each submitted callable synchronously on the calling thread and returns a
 * future that is already complete. Reuse policy and priority are not used.
 */
package ru.pelraro.mailbox.cmd;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ImmediateExecutor implements CommandExecutor {

    @Override
    public void shutdown() {

    }

    @Override
    public void awaitTermination(long timeout, TimeUnit timeUnit) {

    }

    @Override
    public <R> ObservableFuture<R> submit(ReusePolicy reusePolicy, Priority
            priority, Callable<R> callable) {
        try {
            return new AlreadyDoneObservableFuture<>(callable.call());
        } catch (Exception e) {
            // Any Exception from the callable becomes a failed future instead of propagating to
            // the submitter.
            return new AlreadyFailedObservableFuture<>(e);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isShutdown() {
        return false;
    }
}
