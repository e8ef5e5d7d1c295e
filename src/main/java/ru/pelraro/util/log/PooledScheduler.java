/*
 * Recycles work units, each pairing a subclass-built DTO with a Runnable run on an Executor.
 * obtain takes a pooled unit or builds one, passing it to createDto as the Schedulable the DTO
 * calls. schedule submits the unit; its run calls handle and then returns the unit to the pool.
 */
package ru.pelraro.util.log;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public abstract class PooledScheduler<T> {

	private final Queue<WorkUnit> mPool = new ConcurrentLinkedQueue<WorkUnit>();
	private final int mPoolSize;
	private final Executor mService;

	protected PooledScheduler(Executor service, final int poolSize) {
		super();
		mService = service;
		mPoolSize = poolSize;
	}

	/**
	 * Once the pool holds poolSize units, further released units are dropped rather than pooled.
	 */
	private void release(final WorkUnit newWork) {
		if (mPool.size() < mPoolSize) {
			mPool.offer(newWork);
		}
	}

	public T obtain() {
		WorkUnit returnValue = mPool.poll();
		if (returnValue == null) {
			returnValue = new WorkUnit();
			returnValue.mDto = createDto(returnValue);
		}
		return returnValue.mDto;
	}

	protected abstract T createDto(@NotNull Schedulable schedulable);

	protected abstract void handle(@NotNull T handleValue);

	public interface Schedulable {

		void schedule();
	}

	private class WorkUnit implements Runnable, PooledScheduler.Schedulable {

		private T mDto;

		@Override
		public void run() {
			handle(mDto);
			release(this);
		}

		@Override
		public final void schedule() {
			mService.execute(this);
		}
	}
}
