/*
 * Wraps each callable in an observable future task, hands it to the given ExecutorService and
 * returns the task as the future. Reuse policy and priority are not consulted, so every submission
 * runs on its own, in the service's order.
 */
package ru.pelraro.mailbox.cmd;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class SimpleCommandExecutor implements CommandExecutor {

    private final ExecutorService executorService;

    public SimpleCommandExecutor(ExecutorService executor) {
        this.executorService = executor;
    }

    @Override
    public void shutdown() {

    }

    @Override
    public void awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {

    }

    @Override
    public <R> ObservableFuture<R> submit(ReusePolicy reusePolicy, Priority priority, Callable<R> callable) {
        ObservableFutureTask<R> task = new ObservableFutureTask<R>(callable);
        // Uses execute rather than submit, so no second Future wraps the task and callers watch
        // the returned task itself.
        executorService.execute(task);
        return task;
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
