/*
 * Runs an action once on the caller's thread and lets it request, through retry(), further runs on
 * the main thread with doubling delays. Executor creates each task with a 5-second first delay and
 * a 5-minute ceiling. cancelAll drops every pending retry posted through that executor's handler.
 * A task never retries on its own: the action must call retry() on the task it receives.
 */
package ru.pelraro.logic.content;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AttemptingTask")
public class AttemptingTask {

    public interface Action {
        void perform(AttemptingTask attemptingTask);
    }

    public static class Executor {

        private Handler handler;

        public Executor() {
            handler = new Handler(Looper.getMainLooper());
        }

        /**
         * The first attempt runs synchronously on the calling thread; only retries go through the
         * main-thread handler.
         */
        public void execute(final Action action) {
            AttemptingTask task = new AttemptingTask(this,
                    TimeUnit.MINUTES.toSeconds(5), TimeUnit.SECONDS.toMillis(5), action);
            task.action.perform(task);
        }

        private void scheduleRetry(final AttemptingTask attemptingTask, long delay) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    attemptingTask.action.perform(attemptingTask);
                }
            }, delay);
        }

        /**
         * A null token removes every callback and message on this handler, covering all retries of
         * tasks made by this executor.
         */
        public void cancelAll() {
            handler.removeCallbacksAndMessages(null);
        }

    }

    private final Executor executor;

    private final Action action;

    private final long maxDelaySeconds;

    private long currentDelay;

    private Log log = Log.getLog(AttemptingTask.class);

    private AttemptingTask(Executor executor, long maxDelaySeconds, long currentDelay, Action action) {
        this.executor = executor;
        this.maxDelaySeconds = maxDelaySeconds;
        this.currentDelay = currentDelay;
        this.action = action;
    }

    /**
     * Example: delays run 5, 10, 20, 40, 80 and 160 seconds; the next value, 320000 ms, exceeds
     * the 300000 ms limit, so at most six retries are scheduled and later calls do nothing.
     */
    public void retry() {
        log.d("retry period:" + currentDelay);
        if (currentDelay <= TimeUnit.SECONDS.toMillis(maxDelaySeconds)) {
            executor.scheduleRetry(this, currentDelay);
            currentDelay = currentDelay * 2;
        }
    }
}
