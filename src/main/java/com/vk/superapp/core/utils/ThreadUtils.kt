/*
 * Runs callbacks on the main thread through a lazily created main-looper Handler. runUiThread runs
 * the callback at once when already on the main thread and otherwise posts it, while the other two
 * methods always post.
 */
package com.vk.superapp.core.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runUiThread(uiHandler: Handler = mainHandler, runnable: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable() else uiHandler.postDelayed(runnable, 0L)
    }

    fun runUiThreadDelayed(runnable: () -> Unit, delay: Long, uiHandler: Handler = mainHandler) {
        if (delay > 0) uiHandler.postDelayed(runnable, delay)
        else uiHandler.post(runnable)
    }

    fun postOnUiThread(runnable: () -> Unit) {
        runUiThreadDelayed(runnable, 0L)
    }
}
