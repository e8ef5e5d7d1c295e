package ru.pelraro.search.common.log

/**
 * The search module's log. Messages go to the platform log until the host sets its own logger.
 */
object Log {

    private var logger: Logger = object : Logger {
        override fun d(tag: String, msg: String) {
            android.util.Log.d(tag, msg)
        }

        override fun i(tag: String, msg: String) {
            android.util.Log.i(tag, msg)
        }

        override fun w(tag: String, msg: String, tr: Throwable?) {
            android.util.Log.w(tag, msg, tr)
        }

        override fun e(tag: String, msg: String, tr: Throwable?) {
            android.util.Log.e(tag, msg, tr)
        }
    }

    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    /**
     * Verbose messages are logged as debug.
     */
    fun v(tag: String, msg: String) = logger.d(tag, msg)

    fun d(tag: String, msg: String, tr: Throwable? = null) =
        if (tr == null) logger.d(tag, msg) else logger.d(tag, "$msg\n${android.util.Log.getStackTraceString(tr)}")

    fun i(tag: String, msg: String) = logger.i(tag, msg)

    fun w(tag: String, msg: String, tr: Throwable? = null) = logger.w(tag, msg, tr)

    fun warn(tag: String, msg: String, tr: Throwable? = null) = logger.w(tag, msg, tr)

    fun e(tag: String, msg: String, tr: Throwable? = null) = logger.e(tag, msg, tr)
}
