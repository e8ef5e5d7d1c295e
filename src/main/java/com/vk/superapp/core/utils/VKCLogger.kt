package com.vk.superapp.core.utils

import android.util.Log

/** The sign-in and platform log: written to logcat only while the host enables it. */
object VKCLogger {
    private const val TAG = "VKC"

    @Volatile
    private var enabled = false

    @JvmStatic
    fun setVKCLogsEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun d(msg: String?) {
        if (enabled) Log.d(TAG, msg.orEmpty())
    }

    @JvmStatic
    fun i(msg: String?) {
        if (enabled) Log.i(TAG, msg.orEmpty())
    }

    @JvmStatic
    fun e(msg: String?) {
        if (enabled) Log.e(TAG, msg.orEmpty())
    }

    @JvmStatic
    fun e(error: Throwable?) {
        if (enabled) Log.e(TAG, error?.message.orEmpty(), error)
    }

    @JvmStatic
    fun e(msg: String?, error: Throwable?) {
        if (enabled) Log.e(TAG, msg.orEmpty(), error)
    }
}
