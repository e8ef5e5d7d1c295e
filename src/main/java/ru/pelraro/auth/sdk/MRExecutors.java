/*
 * Holds one process-wide set of executors, created eagerly with the class and handed out through
 * static accessors: two cached thread pools, a single-thread executor that runs tasks one at a
 * time in submission order, and an executor that posts to the main thread.
 */
package ru.pelraro.auth.sdk;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MRExecutors {

    private final static MRExecutors instance = new MRExecutors();

    private final Executor backgroundExecutor;
    private final Executor networkExecutor;
    private final Executor mainExecutor;
    private final Executor singleThreadExecutor;

    private MRExecutors(Executor backgroundExecutor, Executor networkExecutor, Executor mainExecutor, Executor singleThreadExecutor) {
        this.backgroundExecutor = backgroundExecutor;
        this.networkExecutor = networkExecutor;
        this.mainExecutor = mainExecutor;
        this.singleThreadExecutor = singleThreadExecutor;
    }

    private MRExecutors() {
        this(Executors.newCachedThreadPool(), Executors.newCachedThreadPool(), new MainThreadExecutor(), Executors.newSingleThreadExecutor());
    }

    private static MRExecutors getInstance() {
        return instance;
    }

    public static Executor mainExecutor() {
        return getInstance().mainExecutor;
    }

    public static Executor backgroundExecutor() {
        return getInstance().backgroundExecutor;
    }

    public static Executor singleThreadExecutor() {
        return getInstance().singleThreadExecutor;
    }

    private static class MainThreadExecutor implements Executor {

        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Posts to the main Looper's queue and returns at once; commands run later on the main
            // thread in posting order.
            handler.post(command);
        }
    }
}
