/*
 * Posts delayed tasks to a Handler and returns a token that cancels one task. Handler() binds to
 * the Looper of the thread that constructs the scheduler, so tasks run on that thread. Each post
 * uses its own fresh token as the message token, so cancel removes only that task.
 */
package ru.pelraro.util;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

public class UiTaskScheduler {

    private final Handler handler = new Handler();

    public static class CancellationToken {

        private boolean cancelled;
        private final Handler handler;

        CancellationToken(Handler handler) {
            this.handler = handler;
        }

        public void cancel() {
            cancelled = true;
            handler.removeCallbacksAndMessages(this);
        }
    }

    public CancellationToken postDelayed(long delay, @NonNull Runnable task) {
        CancellationToken token = new CancellationToken(handler);
        handler.postAtTime(task, token, SystemClock.uptimeMillis() + delay);
        return token;
    }

}
