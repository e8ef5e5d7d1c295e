/*
 * Logging contract with four severities; only warning and error take an optional throwable.
 */
package ru.pelraro.search.common.log

interface Logger {
    fun d(tag: String, msg: String)
    fun i(tag: String, msg: String)
    fun w(tag: String, msg: String, tr: Throwable? = null)
    fun e(tag: String, msg: String, tr: Throwable? = null)
}
