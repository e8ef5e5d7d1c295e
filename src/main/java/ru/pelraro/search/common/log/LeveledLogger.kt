package ru.pelraro.search.common.log

/**
 * Logger that hands every level to one method.
 */
abstract class LeveledLogger : Logger {

    abstract fun log(level: Level, tag: String, msg: String, tr: Throwable? = null)

    override fun d(tag: String, msg: String) = log(Level.DEBUG, tag, msg)

    override fun i(tag: String, msg: String) = log(Level.INFO, tag, msg)

    override fun w(tag: String, msg: String, tr: Throwable?) = log(Level.WARN, tag, msg, tr)

    override fun e(tag: String, msg: String, tr: Throwable?) = log(Level.ERROR, tag, msg, tr)
}
