/*
 * Prioritized future task that carries its command, an optional cache controller and an executor
 * API, and reports the command's lifecycle to that controller. notifyStarted reports the start.
 * The finish is reported from done() or from either get method, whichever comes first, because the
 * first report atomically clears the controller reference. The task also holds the start and
 * finish times that the logging thread pool stamps around its run.
 */
package ru.pelraro.arbiter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import ru.pelraro.mailbox.cmd.CacheController;
import ru.pelraro.mailbox.cmd.Command;

public class ControllableFutureTask<R> extends PrioritizedFutureTask<R> {

    /**
     * Null once the finish has been reported, or from the start when no controller was given.
     */
    private final AtomicReference<CacheController> mCacheControllerRef;
    private final Command<?, R> mCommand;
    private final CacheController.ExecutorApi mApi;

    /**
     * Both stay 0 unless a pool calls the package-private setters.
     */
    private long mStartTime = 0;
    private long mFinishTime = 0;

    public ControllableFutureTask(Callable<R> callable, Command<?, R> command, @Nullable CacheController cacheController, CacheController.ExecutorApi api) {
        super(callable);
        mCommand = command;
        mApi = api;
        mCacheControllerRef = new AtomicReference<>(cacheController);
    }

    @Override
    protected void done() {
        super.done();
        notifyFinished();
    }

    private void notifyFinished() {
        // getAndSet(null) lets only one of done() and the get calls deliver onCommandFinished,
        // even when they race on different threads.
        CacheController cacheController = mCacheControllerRef.getAndSet(null);
        if (cacheController != null) {
            cacheController.onCommandFinished(mCommand, this, mApi);
        }
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            return super.get();
        } finally {
            // Runs in finally, so a waiting caller triggers the finish report on failure,
            // cancellation, interruption or timeout as well.
            notifyFinished();
        }
    }

    public void notifyStarted() {
        // Reads without clearing, and nothing is reported once the finish report has cleared the
        // reference.
        CacheController cacheController = mCacheControllerRef.get();
        if (cacheController != null) {
            cacheController.onCommandStarted(mCommand, this);
        }
    }

    @Override
    public R get(long timeout, @NonNull TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        try {
            return super.get(timeout, unit);
        } finally {
            notifyFinished();
        }
    }

    public Command<?, R> getCommand() {
        return mCommand;
    }

    public long getFinishTime() {
        return mFinishTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

	void setFinishTime(long finishTime) {
		this.mFinishTime = finishTime;
    }

	void setStartTime(long startTime) {
		this.mStartTime = startTime;
    }
}
