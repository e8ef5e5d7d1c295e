/*
 * Supplies two kinds of executor for the task code: a new thread pool sized from the processor
 * count, and one shared executor that posts each runnable to the Android main thread. The pool
 * sizes are computed once in the static initializer and read each time a() builds a pool.
 */
package com.huawei.hmf.tasks.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class a_2 {
    static final int d;
    static final int e;
    private final static a_2 b = new a_2();
    private final Executor a;
    private final static int c;

    static {
        // With 4 processors, the core size d is 5 and the maximum size e is 9.
        c = Runtime.getRuntime().availableProcessors();
        d = c + 1;
        e = c * 2 + 1;
    }

    public static ExecutorService a() {
        LinkedBlockingQueue queue = new LinkedBlockingQueue();
        // Because the queue is unbounded, extra work waits in the queue instead of starting
        // threads beyond the core size d.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(d, e, 1, TimeUnit.SECONDS, queue);
        // Idle core threads also end after one second, so a pool with no work holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static Executor b() {
        return b.a;
    }

    public a_2() {
        this.a = new a_3();
    }

    final static class a_3 implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            // A new Handler on the main looper is made on each call, and the runnable always runs
            // later on the main thread, never inline.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
