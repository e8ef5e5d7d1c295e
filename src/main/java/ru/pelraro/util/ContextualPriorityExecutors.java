/*
 * Factory methods that build logging ThreadPoolExecutor subclasses. Each one gets a fresh
 * UpdatablePriorityBlockingQueue of PriorityRunnable keyed by Priority, wrapped in
 * PriorityQueueWrapper, so executors never share a queue. Every executor uses a zero-millisecond
 * keep-alive and passes a name string to its logger class.
 */
package ru.pelraro.util;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.ContextualDbThreadPoolExecutorWithLogger;
import ru.pelraro.arbiter.ContextualImapThreadPoolExecutorWithLogger;
import ru.pelraro.arbiter.ContextualNetworkThreadPoolExecutorWithLogger;
import ru.pelraro.arbiter.ContextualThreadPoolExecutorWithLogger;
import ru.pelraro.arbiter.PriorityRunnable;
import ru.pelraro.mailbox.cmd.Priority;
import ru.pelraro.utils.datastructures.UpdatablePriorityBlockingQueue;

public class ContextualPriorityExecutors {

    public static ThreadPoolExecutor createDatabaseExecutor(final Context context, int threadCount) {
        UpdatablePriorityBlockingQueue<Priority, PriorityRunnable> queue = new UpdatablePriorityBlockingQueue<>();
        // Core and maximum are both threadCount, so the pool size stays fixed and extra tasks wait
        // in the queue.
        return new ContextualDbThreadPoolExecutorWithLogger(context, threadCount, threadCount, 0, TimeUnit.MILLISECONDS,
                new PriorityQueueWrapper(queue), "Database");
    }

    public static ThreadPoolExecutor createImapExecutor(final Context context, MailAppAnalytics analytics) {
        UpdatablePriorityBlockingQueue<Priority, PriorityRunnable> queue = new UpdatablePriorityBlockingQueue<>();
        // Core and maximum are both 1, so tasks on this executor run one at a time.
        return new ContextualImapThreadPoolExecutorWithLogger(context, 1, 1, 0, TimeUnit.MILLISECONDS,
                new PriorityQueueWrapper(queue), "Imap", analytics);
    }

    public static ThreadPoolExecutor createNetworkExecutor(final Context context, int threadCount, MailAppAnalytics analytics) {
        UpdatablePriorityBlockingQueue<Priority, PriorityRunnable> queue = new UpdatablePriorityBlockingQueue<>();
        return new ContextualNetworkThreadPoolExecutorWithLogger(context, threadCount, threadCount, 0, TimeUnit.MILLISECONDS,
                new PriorityQueueWrapper(queue), "Request", analytics);
    }

    public static ThreadPoolExecutor createContextualExecutor(final Context context, int coreThreadCount, int maxThreadCount, int maxSize, String name) {
        UpdatablePriorityBlockingQueue<Priority, PriorityRunnable> queue = new UpdatablePriorityBlockingQueue<>();
        // The only factory that lets core and maximum differ. maxSize is passed through to the
        // executor unchanged.
        return new ContextualThreadPoolExecutorWithLogger(context, coreThreadCount, maxThreadCount, maxSize, 0, TimeUnit.MILLISECONDS,
                new PriorityQueueWrapper(queue), name);
    }
}
