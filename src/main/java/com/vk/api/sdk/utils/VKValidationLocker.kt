package com.vk.api.sdk.utils

/** Makes the calling thread wait until a validation screen (e.g. captcha) is done. */
object VKValidationLocker {

    private val lock = Object()

    @Volatile
    private var signalled = false

    private var waiters = 0

    /** Waits until signal() is called. */
    @JvmStatic
    fun await() {
        synchronized(lock) {
            waiters++
            try {
                while (!signalled) lock.wait()
            } finally {
                waiters--
            }
            if (waiters == 0) signalled = false
        }
    }

    @JvmStatic
    fun signal() {
        synchronized(lock) {
            signalled = true
            lock.notifyAll()
        }
    }
}
