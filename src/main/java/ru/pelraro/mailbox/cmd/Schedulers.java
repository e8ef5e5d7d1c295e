package ru.pelraro.mailbox.cmd;

import android.os.Handler;
import android.os.Looper;

/**
 * Class for creating default schedulers implementations
 */
public class Schedulers {

    private Schedulers() {
    }

    /**
     * Each call returns a new scheduler instance.
     */
    public static Scheduler immediate() {
        return new ImmediateScheduler();
    }

    public static Scheduler mainThread() {
        return new MainThreadScheduler();
    }

    /**
     * Scheduler for executor bookkeeping: runs the job on the thread that completes the future.
     */
    public static Scheduler defaultScheduler() {
        return immediate();
    }

    /**
     * Scheduler for callbacks that touch the UI: on the main thread, at once when already there.
     */
    public static Scheduler callbackScheduler() {
        return new ImmediateMainThreadScheduler();
    }

    /**
     * Scheduler that simply runs job at the same thread where schedule() was called
     */
    private static class ImmediateScheduler implements Scheduler {
        @Override
        public void schedule(Runnable job) {
            job.run();
        }
    }

    /**
     * Scheduler that runs job at main thread if schedule() was not called there or at the current thread otherwise
     */
    private static class ImmediateMainThreadScheduler implements Scheduler {

        private final Handler handler = new Handler(Looper.getMainLooper());

        public ImmediateMainThreadScheduler() {
        }

        @Override
        public void schedule(Runnable job) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                job.run();
            } else {
                handler.post(job);
            }
        }
    }

    /**
     * Scheduler that runs job at main thread
     */
    private static class MainThreadScheduler implements Scheduler {

        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadScheduler() {
        }

        @Override
        public void schedule(Runnable job) {
            handler.post(job);
        }
    }

}
