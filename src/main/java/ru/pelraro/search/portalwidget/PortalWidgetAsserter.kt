package ru.pelraro.search.portalwidget

/**
 * Reports states the widget should never reach.
 */
interface PortalWidgetAsserter {
    fun fail(asserterName: String, message: String, cause: Throwable?, withLogs: Boolean)
}
