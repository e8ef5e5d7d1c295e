/*
 * Keeps the push token in memory and in TokenStorage, guarding every operation with one lock.
 */
package ru.pelraro.util.push.token

import ru.pelraro.util.push.token.storage.TokenStorage
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PushTokenManagerImpl(
    private val tokenStorage: TokenStorage,
) : PushTokenManager {

    /**
     * Loaded once at construction; getToken returns this cache and never rereads storage.
     */
    private var currentToken: String? = tokenStorage.loadToken()
    /**
     * Reentrant, so saveToken can call clearPushToken while already holding it.
     */
    private val lock: Lock = ReentrantLock()

    override fun clearExpiredToken() {
        lock.withLock {
            tokenStorage.clearExpiredToken()
        }
    }

    override fun clearPushToken() {
        lock.withLock {
            currentToken = null
            tokenStorage.clearToken()
        }
    }

    override fun saveToken(token: String?) {
        lock.withLock {
            // Null, empty or blank tokens such as "  " clear both the cache and storage.
            if (token == null || token.isBlank()) {
                clearPushToken()
            } else {
                // Runs while storage still holds the previous token.
                tokenStorage.saveExpiredToken()
                currentToken = token
                tokenStorage.saveToken(token)
            }
        }
    }

    override fun getExpiredToken(): String? {
        lock.withLock {
            return tokenStorage.loadExpiredToken()
        }
    }

    override fun getToken(): String? {
        lock.withLock {
            return currentToken
        }
    }

}
