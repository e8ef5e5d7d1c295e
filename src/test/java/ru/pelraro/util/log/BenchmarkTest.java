/*
 * Compares the caller-side cost per call of logging through Log with writing to logcat directly,
 * posting pooled runnables to a single-thread executor, posting to a Handler thread, and building
 * a string. Each Benchmark subclass supplies doWork(). measure() runs the shared run() loop on a
 * fixed pool of the given thread count, with a busy-wait between calls to simulate load. It
 * subtracts the separately timed busy-waits and stores the average nanoseconds per call, which
 * printResults() writes to logcat. testSpeed measures every configuration first and prints the
 * results afterwards.
 */
package ru.pelraro.util.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.test.suitebuilder.annotation.Suppress;

import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import junit.framework.TestCase;

/**
 * Measures the performance of logging compared with other approaches
 * (plain logcat, executors, handlers, string building).
 */
@Suppress
public class BenchmarkTest extends TestCase {

    /**
     * Timed calls per thread; the per-iteration average divides by this times the thread count.
     */
    private static final int MEASURE_ITERATIONS_COUNT = 50000;
    /**
     * Untimed calls per thread run first, so the JIT compiles doWork and the busy-wait before
     * timing starts.
     */
    private static final int WARM_UP_ITERATIONS_COUNT = 15000;

    /**
     * Measures the average iteration time of each benchmark, with and without
     * background load, then prints the results.
     */
    public void testSpeed() throws InterruptedException {
        // Each entry is (busy-wait nanoseconds between calls, thread count). For example,
        // LogBenchmark(10000, 3) has three threads, each spinning 10,000 ns after every log call.
        final Benchmark[] bms = new Benchmark[] {
                new LogBenchmark(0, 1),
                new LogBenchmark(10000, 1),
                new LogBenchmark(100000, 1),
                new LogBenchmark(0, 3),
                new LogBenchmark(10000, 3),
                new LogBenchmark(100000, 3),
                new LogBenchmark(0, 6),
                new LogBenchmark(10000, 6),
                new LogBenchmark(100000, 6),
                new ExecutorServiceBenchmark(0, 1),
                new ExecutorServiceBenchmark(1000, 1),
                new ExecutorServiceBenchmark(0, 3),
                new ExecutorServiceBenchmark(1000, 3),
                new ExecutorServiceBenchmark(100000, 3),
                new ExecutorServiceBenchmark(1000000, 3),
                new LogcatBenchmark(0, 1),
                new LogcatBenchmark(1000, 1),
                new LogcatBenchmark(100000, 1),
                new LogcatBenchmark(0, 3),
                new LogcatBenchmark(1000, 3),
                new LogcatBenchmark(100000, 3),
                new HandlerBenchmarkWithLoadOnThread(0, 1),
                new HandlerBenchmarkWithLoadOnThread(1000, 1),
                new HandlerBenchmarkWithLoadOnThread(10000, 1),
                new HandlerBenchmarkWithLoadOnThread(100000, 1),
                new HandlerBenchmarkWithLoadOnThread(1000000, 1),
                new HandlerBenchmarkWithLoadOnThread(0, 3),
                new HandlerBenchmarkWithLoadOnThread(1000, 3),
                new HandlerBenchmarkWithLoadOnThread(10000, 3),
                new HandlerBenchmarkWithLoadOnThread(100000, 3),
                new HandlerBenchmarkWithNoLoadOnThread(0, 1),
                new HandlerBenchmarkWithNoLoadOnThread(1000, 1),
                new HandlerBenchmarkWithNoLoadOnThread(10000, 1),
                new HandlerBenchmarkWithNoLoadOnThread(0, 3),
                new HandlerBenchmarkWithNoLoadOnThread(1000, 3),
                new HandlerBenchmarkWithNoLoadOnThread(10000, 3),
                new StringBuilderBenchmark(0, 1),
                new StringBuilderBenchmark(1000, 1),
                new StringBuilderBenchmark(0, 3),
                new StringBuilderBenchmark(1000, 3),
                new StringBuilderBenchmark(10000, 3),
        };
        // Every benchmark runs before any result is printed, so the result lines written to logcat
        // never fall inside a timed loop.
        for (int i = 0, bmsLength = bms.length; i < bmsLength; i++) {
            final Benchmark bm = bms[i];
            bm.measure();
        }
        for (int i = 0, bmsLength = bms.length; i < bmsLength; i++) {
            final Benchmark bm = bms[i];
            bm.printResults();
        }
    }


    /**
     * The instance itself is the Runnable, so each of the mThreads pool threads runs the same
     * run() once and adds its own adjusted time to the shared total.
     */
    private static abstract class Benchmark implements Runnable {

        /**
         * Summed by all worker threads concurrently, hence atomic; holds nanoseconds with
         * busy-wait time removed.
         */
        private final AtomicLong mTimeOfAllMeasurements = new AtomicLong(0);
        private long mTimePerIteration;
        private final int mSleepTime;
        private final int mThreads;

        protected Benchmark(int sleepTime, int threads) {
            mSleepTime = sleepTime;
            mThreads = threads;
        }

        /**
         * Spins on System.nanoTime instead of sleeping, so the thread stays busy for sleepTime
         * nanoseconds. The squaring gives the loop a result to return: 2, 4, 16, 256, 65536, then
         * 0 once 2^32 overflows int, after which it stays 0.
         */
        private int sleepNanos(int sleepTime) {
            final long start = System.nanoTime();
            int result = 2;
            while (System.nanoTime() - start < sleepTime) {
                result *= result;
            }
            return result;
        }

        public void measure() throws InterruptedException {
            final ExecutorService service = Executors.newFixedThreadPool(mThreads);
            for (int i = 0; i < mThreads; i++) {
                // Staggers thread start-up: with 10000 ns and 3 threads, each submission is
                // preceded by 10000/3 = 3333 ns of spinning (integer division).
                sleepNanos(mSleepTime/mThreads);
                service.execute(this);
            }
            // shutdown() lets the submitted runs finish. awaitTermination then blocks until all
            // threads are done, failing the test after ten minutes.
            service.shutdown();
            if (!service.awaitTermination(10, TimeUnit.MINUTES)) {
                throw new RuntimeException("Too long!");
            }
            // Averages over every timed call of every thread. A total of 1,500,000,000 ns with 3
            // threads gives 1,500,000,000 / 150,000 = 10,000 ns per iteration; integer division
            // truncates.
            mTimePerIteration = mTimeOfAllMeasurements.get()/(mThreads * MEASURE_ITERATIONS_COUNT);
        }

        public void printResults() {
            // Requires measure() to have run and produced a nonzero average, since it divides by
            // it. An average of 10,000 ns per iteration gives 100,000 iterations per second.
            final long iterationRate = 1000000000/mTimePerIteration;
            final String result = String.format("%40s %10sns/i, %7s/s (%dns sleeps, %d threads)", getClass().getSimpleName(), mTimePerIteration, iterationRate, mSleepTime, mThreads);
            android.util.Log.i("Benchmark", result);
        }

        @Override
        public void run() {
            // Collects every return value and is logged at the end, so the work and the spins have
            // an observable result and cannot be dropped as dead code.
            int stupid = 0;

            // Warm-up for JIT
            for (int i = 0; i < WARM_UP_ITERATIONS_COUNT; i++) {
                stupid += doWork(i);
                stupid += sleepNanos(mSleepTime);
            }

            final long sleepTime;
            // Timing the same number of busy-waits alone gives the share to subtract from the
            // timed loop below, leaving roughly the cost of doWork.
            if (mSleepTime > 0) {
                // Get time for sleeps, so it should get subtracted later
                final long startOfSleepTimeMeasuring = System.nanoTime();
                for (int i = 0; i < MEASURE_ITERATIONS_COUNT; i++) {
                    stupid += sleepNanos(mSleepTime);
                }
                sleepTime = System.nanoTime() - startOfSleepTimeMeasuring;
            } else {
                sleepTime = 0;
            }

            final long start = System.nanoTime();
            // The no-sleep branch does not call sleepNanos at all, so that call's overhead is not
            // left in the result when nothing is subtracted.
            if (mSleepTime > 0) {
                for (int i = 0; i < MEASURE_ITERATIONS_COUNT; i++) {
                    stupid += doWork(i);
                    stupid += sleepNanos(mSleepTime);
                }
            } else {
                for (int i = 0; i < MEASURE_ITERATIONS_COUNT; i++) {
                    stupid += doWork(i);
                }
            }
            final long rawTime = System.nanoTime() - start;
            final long adjustedTime = rawTime - sleepTime;
            mTimeOfAllMeasurements.addAndGet(adjustedTime);
            android.util.Log.v("Test", String.valueOf(stupid));
        }

        protected abstract int doWork(int i);
    }
    /**
     * Measures logging through the project's Log, with the "Test" tag taken from the annotation.
     */
    @LogConfig(logTag = "Test")
    private static class LogBenchmark extends Benchmark {

        static {
            // Runs once, on first use of the class, and replaces the global Log handlers with a
            // single logcat handler that passes every level.
            Log.setHandlers(Arrays.asList(new LogHandler[]{LogHandlers.newAdbLogHandler(Level.ALL)}));
        }

        private final Log mLog;

        protected LogBenchmark(int sleepTime, int threads) {
            super(sleepTime, threads);
            mLog = Log.getLog(LogBenchmark.class);
        }

        @Override
        protected int doWork(int i) {
            // Each call builds a new message string and schedules it on the logger, so the figure
            // covers concatenation plus scheduling on the calling thread.
            mLog.i("Test! " + i + "Test! " + i);
            return i;
        }
    }

    private static class StringConcatBenchmark extends Benchmark {

        private StringConcatBenchmark(int sleepTime, int threads) {
            super(sleepTime, threads);
        }

        @Override
        protected int doWork(int i) {
            return ("AaaAaaAaaAaaAaa sdas: " + i + "sdaslkdjas: " + i).length();
        }
    }

    private static class StringBuilderBenchmark extends Benchmark {

        /**
         * One builder per worker thread, so threads never share it. setLength(0) empties it before
         * each message while reusing its buffer.
         */
        private final ThreadLocal<StringBuilder> mThreadLocal = new ThreadLocal<StringBuilder>();

        @Override
        protected int doWork(int i) {
            StringBuilder builder = mThreadLocal.get();
            if (builder == null) {
                builder = new StringBuilder();
                mThreadLocal.set(builder);
            }
            builder.setLength(0);
            return  builder.append("AaaAaaAaaAaaAaa sdas: ")
                    .append(i)
                    .append("sdaslkdjas: ")
                    .append(i).toString().length();
        }

        private StringBuilderBenchmark(int sleepTime, int threads) {
            super(sleepTime, threads);
        }
    }

    private static class LogcatBenchmark extends Benchmark {

        private LogcatBenchmark(int sleepTime, int threads) {
            super(sleepTime, threads);
        }

        @Override
        protected int doWork(int i) {
            // Baseline: a fixed message written straight to logcat on the calling thread.
            android.util.Log.i("Test", "TestTest");
            return i;
        }
    }

    /**
     * Posts an empty message per call to its own HandlerThread, whose handler writes a logcat line
     * for each message. The receiving thread is therefore busy while the callers post.
     */
    private static class HandlerBenchmarkWithLoadOnThread extends Benchmark {

        private static final class TestHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                android.util.Log.i("Test", "TestTest");
            }

            TestHandler(Looper looper) {
                super(looper);
            }
        }

        /**
         * Started in the constructor; the second argument is passed as the thread priority.
         */
        private final HandlerThread mThread = new HandlerThread("Test", 1);
        private final TestHandler mHandler;

        HandlerBenchmarkWithLoadOnThread(int sleepTime, int threads)
        {
            super(sleepTime, threads);
            mThread.start();
            // getLooper() waits until the started thread has prepared its looper, so the handler
            // is bound before any work runs.
            mHandler = new TestHandler(mThread.getLooper());

        }

        @Override
        public void measure() throws InterruptedException {
            super.measure();
            // quit() stops the looper and discards the messages still queued, ending the thread
            // after the measurement. A gc is then requested before the next benchmark.
            mThread.getLooper().quit();
            System.gc();
        }

        @Override
        protected int doWork(int i) {
            final Message msg = mHandler.obtainMessage(0, null);
            msg.sendToTarget();
            return i;
        }
    }

    /**
     * Same as the variant with load, but the handler does nothing beyond the base class, which
     * isolates the cost of posting messages.
     */
    private static class HandlerBenchmarkWithNoLoadOnThread extends Benchmark {

        private static final class TestHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }

            TestHandler(Looper looper) {
                super(looper);
            }
        }

        private final HandlerThread mThread = new HandlerThread("Test", 1);
        private final TestHandler mHandler;

        HandlerBenchmarkWithNoLoadOnThread(int sleepTime, int threads)
        {
            super(sleepTime, threads);
            mThread.start();
            mHandler = new TestHandler(mThread.getLooper());

        }

        @Override
        public void measure() throws InterruptedException {
            super.measure();
            mThread.getLooper().quit();
            System.gc();
        }

        @Override
        protected int doWork(int i) {
            final Message msg = mHandler.obtainMessage(0, null);
            msg.sendToTarget();
            return i;
        }
    }

    /**
     * Submits one pooled Runnable per call to a private single-thread executor, whose task writes
     * a logcat line and returns itself to the pool. Counters record how many runnables were
     * created and how many were reused.
     */
    private static class ExecutorServiceBenchmark extends Benchmark {

        private class RunnablePool {

            /**
             * Upper bound on idle runnables kept for reuse; a runnable released while the pool
             * holds this many is not kept.
             */
            public static final int POOL_SIZE = 1000;

            private final Queue<Runnable> mPool = new ConcurrentLinkedQueue<Runnable>();

            public Runnable obtain() {
                // An empty pool creates a new runnable; otherwise the polled one is reused. The
                // matching counter is incremented either way.
                Runnable r = mPool.poll();
                if (r == null) {
                    mRunnablesCreated.incrementAndGet();
                    return createRunnable();
                } else {
                    mRunnablesReused.incrementAndGet();
                }
                return r;
            }

            public void release(Runnable r) {
                if (mPool.size() < POOL_SIZE) {
                    mPool.offer(r);
                }
            }

            private Runnable createRunnable() {
                return new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.i("Test", "TestTest");
                        // Returns itself to the pool after logging, so a later obtain() can reuse
                        // it.
                        release(this);
                    }
                };
            }
        };

        /**
         * One core and one maximum thread over an unbounded queue, so submitted runnables run one
         * at a time, in order, on a thread created at the first execute.
         */
        private final ExecutorService mService = new ThreadPoolExecutor(1, 1, 0l, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        private final RunnablePool mPool = new RunnablePool();

        private AtomicInteger mRunnablesCreated = new AtomicInteger();
        private AtomicInteger mRunnablesReused = new AtomicInteger();


        protected ExecutorServiceBenchmark(int sleepTime, int threads) {
            super(sleepTime, threads);
        }

        @Override
        public void measure() throws InterruptedException {
            super.measure();
            // shutdownNow() drops queued runnables and interrupts the worker; the wait gives it up
            // to one minute to end.
            mService.shutdownNow();
            mService.awaitTermination(1, TimeUnit.MINUTES);
        }

        @Override
        public void printResults() {
            super.printResults();
            // Reports how many runnables the pool built versus reused over all calls, warm-up
            // included.
            android.util.Log.i("Benchmark", "Runnables created: " + mRunnablesCreated.get() + ", reused:" + mRunnablesReused.get());
        }

        @Override
        protected int doWork(int i) {
            mService.execute(mPool.obtain());
            return i;
        }
    }
}
