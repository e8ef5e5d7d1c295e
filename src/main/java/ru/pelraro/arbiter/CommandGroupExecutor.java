/*
 * Runs submitted callables on a cached thread pool whose threads are of their own Thread subclass,
 * so a callable submitted from one of those threads runs in place through an ImmediateExecutor.
 * Each pooled task stays in activeFutures until an observer sees it cancelled, done or failed, and
 * hasActiveFutures reports on that set. A read-write lock lets submissions proceed together, while
 * cancelAll, shutdown and resume take it exclusively. Shutdown disables submission and cancels
 * every tracked task until resume re-enables submission. A stopped pool is replaced on the next
 * pooled submission.
 */
package ru.pelraro.arbiter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ru.pelraro.mailbox.cmd.AlreadyCancelledObservableFuture;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ImmediateExecutor;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.ObservableFutureTask;
import ru.pelraro.mailbox.cmd.Priority;
import ru.pelraro.mailbox.cmd.ReusePolicy;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "CommandGroupExecutor")
public class CommandGroupExecutor implements CommandExecutor {

	private static final Log log = Log.getLog(CommandGroupExecutor.class);
	/**
	 * Submitters share the read lock, and cancelAll, shutdown and resume take the write lock, so
	 * no task is added while the set is being cancelled and cleared.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock();

	@Nullable
	private ExecutorService executor;
	/**
	 * False between shutdown and resume. It is read under the read lock in submit, so a submission
	 * that starts after shutdown gets an already-cancelled future.
	 */
	private volatile boolean enabled = true;
	/**
	 * Holds only tasks from the pool path; callables run in place are not tracked here.
	 */
	private final Set<ObservableFutureTask> activeFutures = Collections.synchronizedSet(new HashSet<ObservableFutureTask>());
	private final CommandExecutor immediateExecutor = new ImmediateExecutor();

    /**
     * A shut-down pool is replaced, so submissions after shutdown get a fresh pool once resumed.
     */
    private synchronized ExecutorService getExecutor() {
		if (executor == null || executor.isShutdown())
            executor = Executors.newCachedThreadPool(new AsyncPoolThreadFactory());
        return executor;
    }

    @Override
    public <R> ObservableFuture<R> submit(ReusePolicy policy, Priority priority, final Callable<R> callable) {
		lock.readLock().lock();
		try {
			// Hands back a future that is already cancelled instead of throwing, so callers need
			// no separate check for a disabled executor.
			if (!enabled) {
                return new AlreadyCancelledObservableFuture<>("Command group executor was disabled");
            }
            if (!(Thread.currentThread() instanceof AsyncPoolThread)) {
                // The observer is registered before the task is added and started, and it removes
                // the task on each of the three terminal outcomes.
                ObservableFutureTask<R> task = new ObservableFutureTask<>(callable);
                //noinspection unchecked
                task.observe(Schedulers.defaultScheduler(), new ObservableFuture.Observer<R>() {
                    @Override
                    public void onCancelled() {
                        activeFutures.remove(task);
                    }

                    @Override
                    public void onDone(R data) {
                        activeFutures.remove(task);
                    }

                    @Override
                    public void onError(Exception error) {
                        activeFutures.remove(task);
                    }
                });
				// Added before execute, so the task counts as active from the moment it can run.
				activeFutures.add(task);
                getExecutor().execute(task);
                return task;
            }
		} finally {
			lock.readLock().unlock();
		}
		// nested calls from pool threads run in place, outside the lock
		return immediateExecutor.submit(policy, priority, callable);
    }

    @Override
	public void awaitTermination(long time, TimeUnit timeUnit) throws InterruptedException {
		ExecutorService service;
		lock.readLock().lock();
		try {
			// Returns at once when no pool exists yet. Otherwise it takes the current pool and
			// clears the field, so the next pooled submission builds a new pool while this one is
			// awaited.
			if (executor == null) {
				return;
			}
			service = executor;
			executor = null;
		} finally {
			lock.readLock().unlock();
		}
		// Waits outside the lock, so submitters are not blocked for the whole timeout.
		service.awaitTermination(time, timeUnit);
	}

    @Override
	public void cancelAll() {
		lock.writeLock().lock();
		try {
			log.i("Cancel all active futures of CommandGroup executor");
			// Iterates over a copy because cancelling a task can fire the observer that removes it
			// from the live set.
			for (ObservableFutureTask task : new ArrayList<>(activeFutures)) {
                //noinspection unchecked
                task.cancel();
            }
            // Empties whatever is left, so hasActiveFutures is false right after the call even
            // before observer callbacks run.
            activeFutures.clear();
		} finally {
			lock.writeLock().unlock();
		}
    }

    @Override
	public void resume() {
		lock.writeLock().lock();
		try {
			// Only re-enables submission; the pool itself is recreated lazily by getExecutor.
			enabled = true;
		} finally {
			lock.writeLock().unlock();
		}
	}

	@Override
	public void shutdown() {
		lock.writeLock().lock();
		try {
			log.i("Shutdown CommandGroup executor");
			enabled = false;
			ExecutorService service = executor;
			if (service != null) {
                // shutdownNow interrupts running pool threads, and each tracked task is then
                // cancelled so that its future settles for anyone waiting on it.
                service.shutdownNow();
            }
            for (ObservableFutureTask task : new ArrayList<>(activeFutures)) {
                //noinspection unchecked
                task.cancel();
            }
            activeFutures.clear();
		} finally {
			lock.writeLock().unlock();
		}
	}

    @Override
	public boolean hasActiveFutures() {
		return !activeFutures.isEmpty();
	}

    /**
     * Marker type that submit checks to tell pool threads from other callers.
     */
    private static class AsyncPoolThread extends Thread {

        public AsyncPoolThread(Runnable runnable, String name) {
            super(runnable, name);
        }
    }

    private static class AsyncPoolThreadFactory implements ThreadFactory {

        /**
         * Starts at 1, so the first thread's name ends in -1.
         */
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
			return new AsyncPoolThread(r, String.format("Command-Group-Executor-Pool-Thread-%d", threadCounter.getAndIncrement()));
        }
    }
}
