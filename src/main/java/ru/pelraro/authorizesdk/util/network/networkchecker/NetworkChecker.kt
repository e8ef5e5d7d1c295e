package ru.pelraro.authorizesdk.util.network.networkchecker

/**
 * Проверка на доступность сети
 */
interface NetworkChecker {
    /**
     * Evaluated on every read, so callers get the current state rather than a cached one.
     */
    val isConnected: Boolean
}
