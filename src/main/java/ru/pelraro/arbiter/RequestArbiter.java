/*
 * Hands out one lazily created SingleCommandExecutor per pool name, plus one CommandGroupExecutor.
 * Each pool executor builds its thread pool through the factory, and all of them share one
 * CacheControllerSelector. A read-write lock lets lookups run together, while cancelAll,
 * resumeAndExecute and the first phase of shutdownAndAwait hold it exclusively. shutdownAndAwait
 * stops every executor and then waits for them outside the lock. resumeAndExecute restarts them
 * and runs the given commands, but only after a shutdown.
 */
package ru.pelraro.arbiter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.collections4.Factory;

import ru.pelraro.mailbox.cmd.CacheController;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "RequestArbiter")
public class RequestArbiter implements ExecutorSelector {
	private static final Log log = Log.getLog(SingleCommandExecutor.class);
	/**
	 * A concurrent map, so hasActiveCommands can iterate it without the lock while new executors
	 * are added.
	 */
	private final Map<String, SingleCommandExecutor> executors = new ConcurrentHashMap<>();
	private final ReadWriteLock lock;
	private final ExecutorServiceFactory executorFactory;
	/**
	 * Read and written only under the write lock.
	 */
	private boolean running = true;
	private final CommandExecutor groupExecutor;
	private final CacheControllerSelector cacheControllerSelector;

	public RequestArbiter(ExecutorServiceFactory factory) {
		this.executorFactory = factory;
		groupExecutor = new CommandGroupExecutor();
		cacheControllerSelector = new CacheControllerSelector();
		lock = new ReentrantReadWriteLock();
	}

	@Override
	public CommandExecutor getExecutor(String poolName) {
		// The read lock blocks creation during shutdown; readers asking for the same name are
		// serialized on the map so only one executor is made.
		lock.readLock().lock();
		try {
			synchronized (executors) {
				SingleCommandExecutor commandExecutor = executors.get(poolName);
				if (commandExecutor == null) {
					commandExecutor = createSingleExecutor(poolName, executorFactory, cacheControllerSelector);
					executors.put(poolName, commandExecutor);
				}
				return commandExecutor;
			}
		} finally {
			lock.readLock().unlock();
		}
    }

	@Override
	public CommandExecutor getGroupExecutor() {
		lock.readLock().lock();
		try {
			return groupExecutor;
		} finally {
			lock.readLock().unlock();
		}
	}

	public void cancelAll() {
		lock.writeLock().lock();
		try {
            // Cancels the pool executors first, then the group executor. The write lock keeps
            // getExecutor from adding a pool partway through.
            for(CommandExecutor executor : executors.values()) {
                executor.cancelAll();
            }
            groupExecutor.cancelAll();
        }  finally {
            lock.writeLock().unlock();
        }
    }

    public boolean hasActiveCommands() {
		// Takes no lock. It returns true as soon as any pool executor has active futures, and
		// otherwise gives the group executor's answer.
		for(CommandExecutor executor : executors.values()) {
			if (executor.hasActiveFutures()) {
                return true;
            }
        }
        return groupExecutor.hasActiveFutures();
    }

    public void resume() {
		resumeAndExecute(Collections.<Command>emptyList());
    }

    public void resumeAndExecute(Collection<Command> commands) {
		lock.writeLock().lock();
		try {
			// When the arbiter was never shut down, this returns without resuming anything or
			// running the given commands.
			if (running) {
                return;
			}
			running = true;
			for(CommandExecutor executor : executors.values()) {
                executor.resume();
            }
            groupExecutor.resume();
            // Commands run only after every executor is resumed and while the write lock is still
            // held. The lock is reentrant, so a command that calls getExecutor on this thread can
            // still take the read lock.
            for (Command command : commands) {
                //noinspection unchecked
                command.execute(this);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

	public boolean shutdownAndAwait(long timeout, TimeUnit unit) {
		lock.writeLock().lock();
		Map<String, SingleCommandExecutor> tmpExecutors;
		try {
			log.i("Stop request arbiter");
            running = false;
            for (CommandExecutor executor : executors.values()) {
                executor.shutdown();
            }
            groupExecutor.shutdown();
            // Copy taken under the lock, so the waits below iterate over a fixed set.
            tmpExecutors = new HashMap<>(executors);
        } finally {
			lock.writeLock().unlock();
		}
		// Waiting happens after the write lock is released, so getExecutor is not blocked during
		// the timeouts. Each executor gets the full timeout in turn, so the total wait can reach
		// the timeout times the number of pools plus one.
		try {
			for (CommandExecutor executor : tmpExecutors.values()) {
				executor.awaitTermination(timeout, unit);
            }
            groupExecutor.awaitTermination(timeout, unit);
            return true;
        } catch (InterruptedException e) {
            log.e("Unable to stop arbiter");
            // An interrupt while waiting skips the remaining waits and reports false.
            return false;
        }
    }

	/**
	 * The anonymous Factory defers pool creation to the executor factory, and its toString returns
	 * the pool name.
	 */
	protected SingleCommandExecutor createSingleExecutor(final String poolName, final ExecutorServiceFactory factory, CacheControllerSelector cacheControllerSelector) {
        return new SingleCommandExecutor(new Factory<ThreadPoolExecutor>() {

			@Override
			public ThreadPoolExecutor create() {
				return factory.createExecutor(poolName);
            }

            @Override
            public String toString() {
                return poolName;
            }
        }, this, cacheControllerSelector);
    }

	public <T extends CacheController> T getCacheController(Class<T> cacheControllerClass) {
        // Only returns controllers already created through getController; otherwise null.
        return cacheControllerSelector.getCachedController(cacheControllerClass);
    }
}
