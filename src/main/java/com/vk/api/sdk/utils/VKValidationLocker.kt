package com.vk.api.sdk.utils

/** Makes the calling thread wait until a validation screen (e.g. captcha) is done. */
object VKValidationLocker {

    private val lock = Object()

    @Volatile
    private var signalled = false

    /** Waits until signal() is called. */
    @JvmStatic
    fun await() {
        synchronized(lock) {
            signalled = false
            while (!signalled) lock.wait()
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
