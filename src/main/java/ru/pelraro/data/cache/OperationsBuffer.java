/*
 * Holds operations while locked and passes them to flushOperations in one batch, then clears the
 * list. Locks nest by count. For example, lock, lock, add, unlock still holds the operation; the
 * second unlock flushes it.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.List;

public abstract class OperationsBuffer<T> implements NotificationLockable {

	private final List<Operation<T>> operations = new ArrayList<Operation<T>>();

	private int lockCount = 0;

	public boolean isUnlocked() {
		return lockCount == 0;
	}

	@Override
	public void lock() {
		lockCount ++;
	}

	@Override
	public void unlock() {
		if(lockCount > 0) {
			lockCount--;
		}
		// Calling unlock at count zero still flushes whatever is queued.
		if(lockCount == 0) {
			flush();
		}
	}

	public void add(Operation<T> operation) {
		operations.add(operation);
		// When unlocked, each add is flushed immediately, on its own.
		if(isUnlocked()) {
			flush();
		}
	}

	protected abstract void flushOperations(List<Operation<T>> operations);

	private void flush() {
		flushOperations(operations);
		operations.clear();
	}

	public interface Operation<T> {
		void apply(T body);
	}
}
