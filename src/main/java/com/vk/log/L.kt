package com.vk.log

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Short logging entry: each call takes any mix of values; a Throwable among them is logged
 * with its stack trace, the rest are joined into the message.
 */
object L {

    private const val TAG = "VK"

    /** Levels of log lines, as file loggers name them. */
    enum class LogType { v, d, i, w, e }

    /** Told when a log archive has been written. */
    interface ArchivingCallback {
        fun onLoggerArchivingComplete(path: String, isSuccess: Boolean)
    }

    /** How file logging runs. */
    class Settings(
        val executorServiceProvider: () -> ExecutorService = { Executors.newSingleThreadExecutor() }
    )

    @JvmStatic
    @Volatile
    var settings: Settings = Settings()

    @JvmStatic
    val callbacks: MutableList<ArchivingCallback> = CopyOnWriteArrayList()

    @Volatile
    private var loggingToFile = false

    @JvmStatic
    fun setLoggingToFile(enabled: Boolean) {
        loggingToFile = enabled
    }

    @JvmStatic
    fun isLoggingToFile(): Boolean = loggingToFile

    /** Tag under which a named part of the SDK logs. */
    @JvmStatic
    fun id(value: String): String = "$TAG-$value"

    @JvmStatic
    fun v(vararg args: Any?) = log(Log.VERBOSE, args)

    @JvmStatic
    fun d(vararg args: Any?) = log(Log.DEBUG, args)

    @JvmStatic
    fun i(vararg args: Any?) = log(Log.INFO, args)

    @JvmStatic
    fun w(vararg args: Any?) = log(Log.WARN, args)

    @JvmStatic
    fun e(vararg args: Any?) = log(Log.ERROR, args)

    private fun log(priority: Int, args: Array<out Any?>) {
        val error = args.firstOrNull { it is Throwable } as Throwable?
        val message = args.filter { it !is Throwable }.joinToString(" ")
        Log.println(priority, TAG, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
    }
}
