/*
 * Gives every request one shared static executor and refuses group execution.
 */
package ru.pelraro.arbiter;

import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.SimpleCommandExecutor;

public class SynchronousExecutorSelector implements ExecutorSelector {

    /**
     * The pool has one core and at most one thread, and a SynchronousQueue has no capacity. A task
     * submitted while the thread is busy is therefore rejected at once and sent to the handler
     * below.
     */
    private static final CommandExecutor logoutExecutor = new SimpleCommandExecutor(new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory("Logout"), new CancelFutureHandler()));

    @Override
    public CommandExecutor getExecutor(String pool) {
        return logoutExecutor;
    }

    @Override
    public CommandExecutor getGroupExecutor() {
        throw new IllegalStateException("Don't use this selector to run command groups");
    }

    private static class CancelFutureHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Instead of the pool's default exception, a rejected task that is a future is
            // cancelled without interruption, so its waiters see cancellation rather than the
            // submitter seeing a RejectedExecutionException.
            if (r instanceof Future) {
                ((Future) r).cancel(false);
            }
        }
    }

}
