/*
 * Holds a private Handler bound to the constructing thread's Looper.
 */
package ru.pelraro.util

import android.os.Handler

class HandlerWrapperImpl : HandlerWrapper {
    private val handler = Handler()
}
