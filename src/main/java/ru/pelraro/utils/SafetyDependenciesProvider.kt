package ru.pelraro.utils

import javax.inject.Provider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SafetyDependenciesProvider {

    // Starts locked: dependencies are handed out only after unlockIfLocked() is called
    private val mutex = Mutex(true)

    suspend fun <T> getDependencySafely(dependency: Provider<T>): T {
        // Suspends every caller until the mutex is first released, then serialises get() calls.
        return mutex.withLock { dependency.get() }
    }

    fun unlockIfLocked() {
        // Check-then-unlock is not atomic; unlocking while another caller holds the lock releases
        // theirs.
        if (mutex.isLocked) mutex.unlock()
    }
}
