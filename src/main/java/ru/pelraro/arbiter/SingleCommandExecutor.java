/*
 * Runs callables on a lazily created thread pool through two submission paths. Tasks keyed by a
 * command are deduplicated through a concurrent cache, so a repeated submission gets the future
 * already in flight. All other tasks are kept in a set until they finish. A read-write lock lets
 * submissions run alongside each other while cancelAll, shutdown and resume take exclusive access,
 * so no task can be added between cancelling and clearing the collections. After shutdown, submit
 * hands back an already cancelled future until resume is called, and the next submission then
 * builds a fresh pool.
 */
package ru.pelraro.arbiter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.collections4.Factory;

import ru.pelraro.mailbox.cmd.AlreadyCancelledObservableFuture;
import ru.pelraro.mailbox.cmd.CacheController;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.ObservableFutureTask;
import ru.pelraro.mailbox.cmd.Priority;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;
import ru.pelraro.mailbox.cmd.ReusePolicy;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SingleCommandExecutor")
public class SingleCommandExecutor implements CommandExecutor {
    /**
     * Callback handed to each cached task's cache controller; it is bound to the command that
     * serves as the cache key for that task.
     */
    private class SingleCommandExecutorApi implements CacheController.ExecutorApi {
        private final Command<?, ?> command;

        public SingleCommandExecutorApi(Command<?, ?> command) {
            this.command = command;
        }

        @Override
        public void executeCommand(Command<?, ?> command) {
            // Runs the command passed in, not the bound one, using this executor's selector.
            command.execute(executorSelector);
        }

        @Override
        public void remove() {
            // Drops the cache entry for the bound command, so a later submission with the same key
            // creates and runs a new task.
            cachedTasks.remove(command);
        }
    }

    private static final Log log = Log.getLog(SingleCommandExecutor.class);
    private final CacheControllerSelector cacheControllerSelector;
    /**
     * Synchronized set of non-cached tasks; each task removes itself through an observer when it
     * ends by success, error or cancellation.
     */
    private final Set<ObservableFutureTask> activeFutures;
    /**
     * Keyed by the policy key; the entry leaves the map through the remove callback, cancelAll or
     * shutdown.
     */
    private final ConcurrentMap<Object, ControllableFutureTask<?>> cachedTasks;
    private final Factory<ThreadPoolExecutor> executorFactory;
    private final ExecutorSelector executorSelector;
    @Nullable
    private ThreadPoolExecutor executor;
    private volatile boolean enabled;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Holds the wall-clock millis of the most recent task outcome; it stays at Long.MAX_VALUE
     * until the first tracked task ends.
     */
    private final AtomicLong lastFinishedTime = new AtomicLong(Long.MAX_VALUE);

    public SingleCommandExecutor(Factory<ThreadPoolExecutor> executorFactory, ExecutorSelector executorSelector, CacheControllerSelector cacheControllerSelector) {
        this.cacheControllerSelector = cacheControllerSelector;
        this.activeFutures = Collections.synchronizedSet(new HashSet<ObservableFutureTask>());
        this.cachedTasks = new ConcurrentHashMap<>();
        this.executorFactory = executorFactory;
        this.executorSelector = executorSelector;
        this.enabled = true;
    }

    /**
     * When both commands report progress, adds every listener of the rejected duplicate command to
     * the cached task's command, so whoever submitted the duplicate still receives progress from
     * the shared task.
     */
    private void copyObservers(Command command, ControllableFutureTask futureTask) {
        if (command instanceof ProgressObservable && futureTask.getCommand() instanceof ProgressObservable) {
            final ProgressObservable oldCommand = (ProgressObservable) command;
            final ProgressObservable futureCommand = (ProgressObservable) futureTask.getCommand();
            List<ProgressListener> observers = (List<ProgressListener>) oldCommand.getObservers();
            for (ProgressListener listener : observers) {
                futureCommand.addObserver(listener);
            }
        }
    }

    /**
     * Creates a new pool on first use and again after the old one has been shut down, so work
     * can be submitted after shutdown followed by resume.
     */
    private synchronized ThreadPoolExecutor obtainExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = executorFactory.create();
        }
        return executor;
    }

    @Override
    public <R> ObservableFuture<R> submit(ReusePolicy policy, Priority priority, Callable<R> task) {
        final Lock lock = this.lock.readLock();

        lock.lock();
        try {
            // The check runs under the read lock, so it cannot interleave with shutdown: a caller
            // either sees enabled before shutdown starts or is turned away afterwards.
            if (!enabled) {
                return new AlreadyCancelledObservableFuture<>("Executor " + executorFactory.toString() + " was disabled");
            }
            if (policy instanceof ReusePolicy.ByCommand) {
                // The same key object is both the command bound into the task and the cache key.
                final Command command = (Command) policy.getKey();
                final CacheController cacheController = cacheControllerSelector.getController(policy.getCacheController());
                final CacheController.ExecutorApi executorApi = new SingleCommandExecutorApi(command);

                final ControllableFutureTask<R> result = new ControllableFutureTask<R>(task, command, cacheController, executorApi);
                result.setPriority(priority);

                // putIfAbsent makes deduplication atomic: when two threads race with the same key,
                // both build a task, but only the stored one is ever executed.
                final ControllableFutureTask<R> previous = (ControllableFutureTask<R>) cachedTasks.putIfAbsent(policy.getKey(), result);
                if (previous != null) {
                    // The freshly built task is discarded here without running; its caller gets
                    // the existing future instead.
                    copyObservers(command, previous);
                    return previous;
                }
                trackCompletionTime(result);
                result.notifyStarted();
                obtainExecutor().execute(result);
                return result;
            } else {
                final PrioritizedFutureTask<R> futureTask = new PrioritizedFutureTask<R>(task);
                final ObservableFutureTask<R> result = futureTask;
                futureTask.setPriority(priority);
                final ObservableFutureTask<R> resultFinal = result;
                // The observer is attached and the task added to the set before execute, so the
                // task cannot finish before it is tracked, and its removal always follows its
                // addition.
                resultFinal.observe(Schedulers.defaultScheduler(), new ObservableFuture.Observer<R>() {
                    @Override
                    public void onError(Exception e) {
                        activeFutures.remove(resultFinal);
                    }

                    @Override
                    public void onCancelled() {
                        activeFutures.remove(resultFinal);
                    }

                    @Override
                    public void onDone(R r) {
                        activeFutures.remove(resultFinal);
                    }
                });
                trackCompletionTime(result);

                activeFutures.add(result);
                obtainExecutor().execute(futureTask);
                return futureTask;
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        final ThreadPoolExecutor executor;
        final Lock lock = this.lock.readLock();
        lock.lock();
        try {
            // The read lock only keeps this from overlapping shutdown; clearing the field makes
            // obtainExecutor build a new pool on the next submit.
            executor = this.executor;
            if (executor == null) {
                return;
            }
            this.executor = null;
        } finally {
            lock.unlock();
        }
        // The wait happens outside the lock, so submissions and shutdown are not blocked while it
        // runs. It returns at once when no pool was ever created or the field was already cleared.
        executor.awaitTermination(timeout, unit);
    }

    @Override
    public boolean hasRunningTasks() {
        // Only cached command tasks are checked; tasks in the active set are not counted.
        for (final ObservableFutureTask task : cachedTasks.values()) {
            if (!task.isDone()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancelAll() {
        final Lock lock = this.lock.writeLock();
        lock.lock();
        try {
            log.i("Cancel all futures from cache of " + executorFactory.toString() + " executor");
            // Iterates over a copy because cancelling can fire observers that remove from these
            // same collections. Unlike shutdown, the pool and the enabled flag are left as they
            // are.
            for (final ObservableFutureTask future : new ArrayList<>(this.cachedTasks.values())) {
                future.cancel();
            }
            this.cachedTasks.clear();

            log.i("Cancel all active futures from " + executorFactory.toString() + " executor");
            for (ObservableFutureTask future : new ArrayList<>(activeFutures)) {
                future.cancel();
            }
            activeFutures.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void resume() {
        final Lock lock = this.lock.writeLock();
        lock.lock();
        try {
            log.i("Run " + executorFactory.toString() + " executor");
            // The old pool stays shut down; obtainExecutor sees isShutdown and creates a
            // replacement on the next submit.
            this.enabled = true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void shutdown() {
        final Lock lock = this.lock.writeLock();
        lock.lock();
        try {
            log.i("Shutdown " + executorFactory.toString() + " executor");
            this.enabled = false;
            ThreadPoolExecutor executor = this.executor;
            if (executor != null) {
                // shutdownNow interrupts running workers and drops queued tasks; the futures are
                // then cancelled explicitly so their observers are told the outcome.
                executor.shutdownNow();
            }
            for (final ObservableFutureTask future : new ArrayList<>(this.cachedTasks.values())) {
                future.cancel();
            }
            this.cachedTasks.clear();

            for (ObservableFutureTask future : new ArrayList<>(activeFutures)) {
                future.cancel();
            }
            activeFutures.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Records the finish time on every terminal outcome, with callbacks delivered on the default
     * scheduler.
     */
    private <R> void trackCompletionTime(ObservableFuture<R> futureTask) {
        futureTask.observe(Schedulers.defaultScheduler(), new ObservableFuture.Observer<R>() {
            @Override
            public void onError(Exception e) {
                lastFinishedTime.set(System.currentTimeMillis());
            }

            @Override
            public void onCancelled() {
                lastFinishedTime.set(System.currentTimeMillis());
            }

            @Override
            public void onDone(R r) {
                lastFinishedTime.set(System.currentTimeMillis());
            }
        });
    }
}
