/*
 * Blocks a thread of the SYNC executor for roughly the requested delay and ends early when
 * cancelled. The wait is measured in whole seconds derived from the millisecond parameter.
 * Cancellation and interruption both finish the task normally with a null result.
 */
package ru.pelraro.data.cmd;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.pelraro.arbiter.SyncCacheController;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ReusePolicy;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "DelayTask")
public class DelayTask extends Command<Long, Void> {

    private static final Log log = Log.getLog(DelayTask.class);
    private final CountDownLatch latch = new CountDownLatch(1);

    public DelayTask(Long delayMillis) {
        super(delayMillis);
    }

    @Override
    public void onCancelled() {
        log.d("Delay task cancel");
        // Releasing the latch wakes onExecute at once. The latch cannot be reset, so after a
        // cancel any later wait on it returns immediately.
        latch.countDown();
    }

    @Override
    protected Void onExecute(ExecutorSelector executors) {
        log.d("Delay task started");
        try {
            Long delayMillis = getParams();
            // milliseconds to seconds, plus two extra seconds
            delayMillis = delayMillis / 1000L + 2L;
            latch.await(delayMillis, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            log.d("Delay task unexpectedly interrupted");
        }
        log.d("Delay task completed");
        return null;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executors) {
        return executors.getExecutor("SYNC");
    }

    @NonNull
    @Override
    protected ReusePolicy getReusePolicy() {
        return new ReusePolicy.ByCommand(this, SyncCacheController.class);
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: two tasks with the same delay never compare equal.
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
