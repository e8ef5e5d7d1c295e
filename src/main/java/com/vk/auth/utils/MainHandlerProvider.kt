/*
 * Supplies a new Handler on the main looper each time it is invoked.
 */
package com.vk.auth.utils

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
