package ru.pelraro.utils

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SafetyDependenciesProvider {

    // Starts locked: dependencies are handed out only after unlockIfLocked() is called
    private val mutex = Mutex(true)
    private val initialLockReleased = AtomicBoolean(false)

    suspend fun <T> getDependencySafely(dependency: Provider<T>): T {
        // Suspends every caller until the mutex is first released, then serialises get() calls.
        return mutex.withLock { dependency.get() }
    }

    fun unlockIfLocked() {
        // Releases only the initial lock, exactly once; later calls leave the mutex untouched.
        if (initialLockReleased.compareAndSet(false, true)) mutex.unlock()
    }
}
