/*
 * A Logger that drops every info and error message, so debug output is dropped too.
 */
package ru.pelraro.offlinebundle.updatesdelivery.domain.entity

class EmptyLogger : Logger {
    override fun info(message: String, throwable: Throwable?) = Unit
    override fun error(message: String, throwable: Throwable?) = Unit
}
