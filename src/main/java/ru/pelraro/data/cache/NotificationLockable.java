/*
 * Callers bracket batched work with lock and a matching unlock.
 */
package ru.pelraro.data.cache;

public interface NotificationLockable {
	void unlock();
	void lock();
}
