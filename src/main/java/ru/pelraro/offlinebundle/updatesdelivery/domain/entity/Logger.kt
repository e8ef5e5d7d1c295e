/*
 * A logging contract in which debug has no level of its own and forwards to info.
 */
package ru.pelraro.offlinebundle.updatesdelivery.domain.entity

interface Logger {
    fun info(message: String, throwable: Throwable? = null)
    fun error(message: String, throwable: Throwable? = null)
    fun debug(message: String) = info(message)
}
