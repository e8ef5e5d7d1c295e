/*
 * Fans log calls out to a replaceable set of handlers on one background thread. Each v/d/i/w/e
 * call takes a pooled Event from the scheduler, resets and fills it, and schedules it. On the
 * logger thread, handle() runs the current filter strategy and passes the result to every handler
 * in order. mLock guards the handler array, which setHandlers, handle and commit share. commit()
 * blocks its caller until the handlers have committed or ten seconds pass.
 */
package ru.pelraro.util.log;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Log implementation.
 * Holds cascade of log handlers.
 */
/* package */ class CascadeLogHandler {
    
    /**
     * Built on the single-thread executor that commit() also posts to.
     */
    private final LogScheduler mScheduler;
    private final Object mLock = new Object();
    /**
     * Starts empty, so events handled before setHandlers reach no handler.
     */
    private LogHandler[] mHandlers = new LogHandler[0];
    /**
     * Volatile because it may be replaced from any thread while the logger thread reads it in
     * handle().
     */
    private volatile FilteringStrategy<Event> mFilterStrategy;


    public CascadeLogHandler() {
        // One core and one maximum thread over an unbounded FIFO queue, so tasks run one at a time
        // in submission order. The factory receives priority 19 and the name logger-thread.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new FixedPriorityThreadFactory(19, "logger-thread"));

        mScheduler = new LogScheduler(executor);
        mFilterStrategy = FilteringStrategies.getNonModifyingFilteringStrategy();
    }

    public void commit() {
        final CountDownLatch latch = new CountDownLatch(1);
        // Posted to the same single thread, so this runs after the tasks already queued on it,
        // then commits each handler under the lock.
        mScheduler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock) {
                    for (LogHandler handler : mHandlers) {
                        handler.commit();
                    }
                }
                latch.countDown();
            }
        });
        try {
            long start = System.nanoTime();
            // Waits at most ten seconds. On timeout the caller returns, but the handlers' commit
            // may still run later. Elapsed nanoseconds are divided by 1,000,000, so 2,500,000 ns
            // reports 2ms.
            if (!latch.await(10, TimeUnit.SECONDS)) {
                // Timed out
                android.util.Log.e("CascadeLogHandler", "Commit await took too long!");
            } else {
                android.util.Log.i("CascadeLogHandler", "Commit complete. Took " + ((System.nanoTime() - start) / 1000000) + "ms");
            }
        } catch (InterruptedException e) {
            // On interrupt the wait ends early and the method returns without the handlers having
            // committed.
            android.util.Log.w("CascadeLogHandler", "Commit interrupted!");
        }
    }

    public void d(String tag, String message) {
        // clean() comes first because obtain() may hand back a recycled event still holding an
        // earlier call's fields.
        mScheduler.obtain()
                .clean()
                .setLevel(Level.D)
                .setTag(tag)
                .setMessage(message)
                .schedule();
    }
    
    public void e(String tag, String message) {
        mScheduler.obtain()
                .clean()
                .setLevel(Level.E)
                .setTag(tag)
                .setMessage(message)
                .schedule();
    }
    
    public void i(String tag, String message) {
        mScheduler.obtain()
                .clean()
                .setLevel(Level.I)
                .setTag(tag)
                .setMessage(message)
                .schedule();
    }

    public void setHandlers(List<LogHandler> handlers) {
        synchronized (mLock) {
            // Copies the list into a new array, so later changes to the caller's list have no
            // effect. Holding mLock makes the swap wait for any dispatch or commit in progress.
            mHandlers = handlers.toArray(new LogHandler[handlers.size()]);
        }
    }
    
    public void v(String tag, String message) {
        mScheduler.obtain()
                .clean()
                .setLevel(Level.V)
                .setTag(tag)
                .setMessage(message)
                .schedule();
    }
    
    public void w(String tag, String message) {
        mScheduler.obtain()
                .clean()
                .setLevel(Level.W)
                .setTag(tag)
                .setMessage(message)
                .schedule();
    }
    
    public void d(String tag, String msg, Throwable e) {
        // The throwable variants set the throwable message instead of the plain message.
        // AdbLogHandler reads that field whenever a throwable is present.
        mScheduler.obtain()
                .clean()
                .setLevel(Level.D)
                .setTag(tag)
                .setThrowableMessage(msg)
                .setThrowable(e)
                .schedule();
    }
    
    public void e(String tag, String msg, Throwable e) {
        mScheduler.obtain()
                .clean()
                .setLevel(Level.E)
                .setTag(tag)
                .setThrowableMessage(msg)
                .setThrowable(e)
                .schedule();
    }

    public void i(String tag, String msg, Throwable e) {
        mScheduler.obtain()
                .clean()
                .setLevel(Level.I)
                .setTag(tag)
                .setThrowableMessage(msg)
                .setThrowable(e)
                .schedule();
    }

    public void v(String tag, String msg, Throwable e) {
        mScheduler.obtain()
                .clean()
                .setLevel(Level.V)
                .setTag(tag)
                .setThrowableMessage(msg)
                .setThrowable(e)
                .schedule();
    }

    public void w(String tag, String msg, Throwable e) {
        mScheduler.obtain()
                .clean()
                .setLevel(Level.W)
                .setTag(tag)
                .setThrowableMessage(msg)
                .setThrowable(e)
                .schedule();
    }

    @SuppressWarnings("UnusedDeclaration")
    /* package */ FilteringStrategy<?> getFilteringStrategy() {
        return mFilterStrategy;
    }

    @SuppressWarnings("UnusedDeclaration")
    /* package */ void setFilterStrategy(FilteringStrategy<Event> filterStrategy) {
        // Takes effect for events handled after the write; an event already inside handle() keeps
        // the strategy it read.
        mFilterStrategy = filterStrategy;
    }

    private class LogScheduler extends PooledScheduler<Event> {

        private final ExecutorService mExecutorService;

        protected LogScheduler(ExecutorService executorService) {
            super(executorService, 300);
            mExecutorService = executorService;
        }

        @Override
        protected Event createDto(@NotNull Schedulable src) {
            return new Event(src);
        }

        @Override
        protected void handle(@NotNull Event dto) {
            // The strategy is read once per event, outside the lock, and every handler receives
            // its result rather than the event passed in.
            Event updated = mFilterStrategy.filter(dto);
            synchronized (mLock) {
                for (LogHandler handler : mHandlers) {
                    handler.log(updated);
                }
            }
        }

        void post(Runnable runnable) {
            mExecutorService.execute(runnable);
        }
    }
}
