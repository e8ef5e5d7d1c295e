/*
 * Holds a SYNC executor thread until release or cancellation counts down its single-count latch,
 * or until 95 seconds pass.
 */
package ru.pelraro.logic.cmd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SyncLockTask")
public class SyncLockTask extends Command<Void, Void> {
    private final static Log log = Log.getLog(SyncLockTask.class);
    private final CountDownLatch latch = new CountDownLatch(1);

    public SyncLockTask() {
        super(null);
    }

    @Override
    protected void onCancelled() {
        log.d("SyncLockTask canceled");
        latch.countDown();
    }

    @Nullable
    @Override
    protected Void onExecute(@NonNull ExecutorSelector selector) {
        try {
            // The await result is ignored, so a timeout, a release and a cancellation all finish
            // the same way with a null result. countDown calls after the first have no further
            // effect.
            latch.await(95, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            log.d("SyncLockTask has been interrupted");
        }
        log.d("SyncLockTask completed");
        return null;
    }

    public void release() {
        latch.countDown();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(@NonNull ExecutorSelector selector) {
        return selector.getExecutor("SYNC");
    }
}
