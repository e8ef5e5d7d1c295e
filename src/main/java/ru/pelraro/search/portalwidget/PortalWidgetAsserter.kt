package ru.pelraro.search.portalwidget

/**
 * Reports a failure of the portal widget under the asserter's name.
 */
interface PortalWidgetAsserter {
    fun fail(asserterName: String, message: String, cause: Throwable?, withLogs: Boolean)
}
